// Stand-in for the card-printer SDK's ZMCCapabilities values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCCapabilities {
    zZMCStandard(0),
    zZMCMedia(1);

    private final int value;

    ZMCCapabilities(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
