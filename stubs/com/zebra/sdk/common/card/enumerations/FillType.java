// Stand-in for the card-printer SDK's FillType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum FillType {
    Fill(0),
    FillRounded(1),
    FillMag(2),
    FillRoundedMag(3),
    FillSmartCard(4),
    FillRoundedSmartCard(5);

    private final int value;

    FillType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FillType fromInteger(int value) {
        for (FillType item : values()) {
            if (item.value == value) return item;
        }
        return null;
    }
}
