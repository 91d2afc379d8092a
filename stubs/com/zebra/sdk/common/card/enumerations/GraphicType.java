// Stand-in for the card-printer SDK's GraphicType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum GraphicType {
    BMP(0),
    NA(1);

    private final int value;

    GraphicType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
