// Stand-in for the card-printer SDK's ZMCCancelType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCCancelType {
    All(0),
    ActionID(1);

    private final int value;

    ZMCCancelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
