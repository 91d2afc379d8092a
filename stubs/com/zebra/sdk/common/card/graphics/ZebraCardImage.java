// Stand-in for the card-printer SDK's card image (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics;

public class ZebraCardImage implements ZebraCardImageI {
    private final byte[] imageData;

    public ZebraCardImage(byte[] imageData) {
        this.imageData = imageData;
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }
}
