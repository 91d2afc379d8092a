// Stand-in for the card-printer SDK's JobType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum JobType {
    Print(0),
    Mag(1),
    SmartCard(2);

    private final int value;

    JobType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
