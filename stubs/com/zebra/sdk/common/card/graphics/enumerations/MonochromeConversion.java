// Stand-in for the card-printer SDK's MonochromeConversion values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations;

public enum MonochromeConversion {
    None(0),
    Diffusion(1),
    HalfTone_6x6(2),
    HalfTone_8x8(3);

    private final int value;

    MonochromeConversion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
