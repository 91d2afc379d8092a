// Stand-in for the card-printer SDK's ATMMode values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum ATMMode {
    ATM(0),
    Auto(1),
    Feeder(2);

    private final int value;

    ATMMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATMMode fromInteger(int value) {
        for (ATMMode item : values()) {
            if (item.value == value) return item;
        }
        return null;
    }
}
