// Stand-in for the card-printer SDK's CardDestination values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum CardDestination {
    Eject(0),
    Reject(1),
    Hold(2),
    LaminatorTop(3),
    LaminatorBottom(4),
    LaminatorBoth(5),
    LaminatorNone(6),
    LaminatorAny(7);

    private final int value;

    CardDestination(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CardDestination fromString(String text) {
        for (CardDestination item : values()) {
            if (item.name().equalsIgnoreCase(text)) return item;
        }
        return null;
    }
}
