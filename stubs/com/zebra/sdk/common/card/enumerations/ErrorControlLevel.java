// Stand-in for the card-printer SDK's ErrorControlLevel values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum ErrorControlLevel {
    Low(0),
    Medium(1),
    High(2);

    private final int value;

    ErrorControlLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
