// Stand-in for the card-printer SDK's PrinterType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum PrinterType {
    ZMOTIF(0),
    ZXP(1);

    private final int value;

    PrinterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
