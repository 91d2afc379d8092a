// Stand-in for the card-printer SDK's TrackNumber values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum TrackNumber {
    Track1(1),
    Track2(2),
    Track3(3);

    private final int value;

    TrackNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
