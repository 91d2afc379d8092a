// Stand-in for the card-printer SDK's MediaType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum MediaType {
    Ribbon(0),
    Film(1),
    TopLaminate(2),
    BottomLaminate(3);

    private final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
