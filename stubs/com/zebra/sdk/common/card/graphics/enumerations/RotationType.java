// Stand-in for the card-printer SDK's RotationType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations;

public enum RotationType {
    RotateNoneFlipNone(0),
    Rotate90FlipNone(90),
    Rotate180FlipNone(180),
    Rotate270FlipNone(270);

    private final int value;

    RotationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
