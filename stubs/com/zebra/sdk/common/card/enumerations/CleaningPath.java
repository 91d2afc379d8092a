// Stand-in for the card-printer SDK's CleaningPath values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum CleaningPath {
    Feeder(0),
    ATM(1);

    private final int value;

    CleaningPath(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
