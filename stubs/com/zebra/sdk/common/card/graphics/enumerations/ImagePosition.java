// Stand-in for the card-printer SDK's ImagePosition values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations;

public enum ImagePosition {
    Center(0),
    TopLeft(1);

    private final int value;

    ImagePosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
