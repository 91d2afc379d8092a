// Stand-in for the card-printer SDK's ImageAdjustType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations.internal;

public enum ImageAdjustType {
    Brightness(0),
    Contrast(1),
    Opacity(2),
    ColorScale(3),
    Gamma(4);

    private final int value;

    ImageAdjustType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
