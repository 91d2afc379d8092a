// Stand-in for the card-printer SDK's RGB container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.containers.internal;

public class RGB {
    public int red;
    public int green;
    public int blue;
}
