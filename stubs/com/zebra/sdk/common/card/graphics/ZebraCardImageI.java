// Stand-in for the card-printer SDK's card image interface (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics;

public interface ZebraCardImageI {
    byte[] getImageData();
}
