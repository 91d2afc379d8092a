// Stand-in for the card-printer SDK's CardSource values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum CardSource {
    Feeder(0),
    ATM(1),
    Internal(2),
    AutoDetect(3);

    private final int value;

    CardSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CardSource fromString(String text) {
        for (CardSource item : values()) {
            if (item.name().equalsIgnoreCase(text)) return item;
        }
        return null;
    }
}
