// Stand-in for the card-printer SDK's ZXPLimits values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zxp.enumeration.internal;

public enum ZXPLimits {
    MaxJobCount(100);

    private final int value;

    ZXPLimits(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
