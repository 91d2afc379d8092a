// Stand-in for the card-printer SDK's PrinterModel values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations;

public enum PrinterModel {
    ZXPSeries1(0),
    ZXPSeries3(1),
    ZXPSeries7(2),
    ZXPSeries8(3),
    ZXPSeries9(4),
    ZC100(5),
    ZC300(6);

    private final int value;

    PrinterModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
