// Stand-in for the card-printer SDK's ZMCJobType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCJobType {
    zZMCPrint(0),
    zZMCUpgradeFirmware(1);

    private final int value;

    ZMCJobType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
