// Stand-in for the card-printer SDK's CapabilitiesType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum CapabilitiesType {
    Standard(0),
    Media(1);

    private final int value;

    CapabilitiesType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
