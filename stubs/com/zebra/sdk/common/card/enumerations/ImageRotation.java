// Stand-in for the card-printer SDK's ImageRotation values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum ImageRotation {
    Rotate0(0),
    Rotate90(90),
    Rotate180(180),
    Rotate270(270);

    private final int value;

    ImageRotation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ImageRotation fromInteger(int value) {
        for (ImageRotation item : values()) {
            if (item.value == value) return item;
        }
        return null;
    }
}
