// Stand-in for the card-printer SDK's TransferTemperatureType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum TransferTemperatureType {
    Top(0),
    Bottom(1);

    private final int value;

    TransferTemperatureType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
