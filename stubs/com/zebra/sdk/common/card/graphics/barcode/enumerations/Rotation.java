// Stand-in for the card-printer SDK's Rotation values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.barcode.enumerations;

public enum Rotation {
    ROTATE_0(0),
    ROTATE_90(90),
    ROTATE_180(180),
    ROTATE_270(270);

    private final int value;

    Rotation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Rotation fromInteger(int value) {
        for (Rotation item : values()) {
            if (item.value == value) return item;
        }
        return null;
    }
}
