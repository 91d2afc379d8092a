// Stand-in for the card-printer SDK's DeviceCmd values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum DeviceCmd {
    TestPrint(0),
    ClearRejectBin(1),
    WirelessRadio(2),
    LamCalTop(3),
    LamCalBottom(4),
    LamCalTopBottom(5),
    LamClean(6),
    LamCleaningPrep(7),
    LamCleaningEnd(8),
    LamReadEEPROM(9),
    LamSaveParams(10),
    LamRestoreDefaults(11);

    private final int value;

    DeviceCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
