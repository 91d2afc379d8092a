// Stand-in for the card-printer SDK's HumanReadablePlacement values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.barcode.enumerations;

public enum HumanReadablePlacement {
    NONE(0),
    TOP(1),
    BOTTOM(2);

    private final int value;

    HumanReadablePlacement(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
