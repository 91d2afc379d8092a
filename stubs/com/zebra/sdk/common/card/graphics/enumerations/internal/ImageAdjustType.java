// Stand-in for the card-printer SDK's ImageAdjustType values (the SDK can't be had here): only what the project's files call, in the order Utilities.convertValue switches on (by ordinal).
package com.zebra.sdk.common.card.graphics.enumerations.internal;

public enum ImageAdjustType {
    Brightness(0),
    ColorScale(1),
    Gamma(2),
    Contrast(3),
    Opacity(4);

    private final int value;

    ImageAdjustType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
