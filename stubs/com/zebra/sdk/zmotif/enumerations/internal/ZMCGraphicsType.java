// Stand-in for the card-printer SDK's ZMCGraphicsType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCGraphicsType {
    zZMCBitmap(0);

    private final int value;

    ZMCGraphicsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
