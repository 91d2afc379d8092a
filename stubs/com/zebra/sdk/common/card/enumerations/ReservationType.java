// Stand-in for the card-printer SDK's ReservationType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum ReservationType {
    Standard(0),
    Pending(1);

    private final int value;

    ReservationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
