// Stand-in for the card-printer SDK's TextAlignment values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations;

public enum TextAlignment {
    Left(0),
    Center(1),
    Right(2),
    Top(3),
    Bottom(4);

    private final int value;

    TextAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
