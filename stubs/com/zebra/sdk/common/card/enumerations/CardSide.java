// Stand-in for the card-printer SDK's CardSide values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum CardSide {
    Front(0),
    Back(1);

    private final int value;

    CardSide(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CardSide fromString(String text) {
        for (CardSide item : values()) {
            if (item.name().equalsIgnoreCase(text)) return item;
        }
        return null;
    }
}
