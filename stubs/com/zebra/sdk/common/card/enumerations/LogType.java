// Stand-in for the card-printer SDK's LogType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum LogType {
    Errors(0),
    Service(1),
    CleanEvents(2);

    private final int value;

    LogType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
