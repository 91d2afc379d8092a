// Stand-in for the card-printer SDK's ResetType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ResetType {
    Full(0),
    Network(1);

    private final int value;

    ResetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
