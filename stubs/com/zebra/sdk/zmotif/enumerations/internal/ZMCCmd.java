// Stand-in for the card-printer SDK's ZMCCmd values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCCmd {
    zZMCCmdGetStatus(0),
    zZMCCmdGetConfiguration(1),
    zZMCCmdSetConfiguration(2),
    zZMCCmdGetCapabilities(3),
    zZMCCmdJobControl(4),
    zZMCCmdStartAction(5),
    zZMCCmdEndAction(6),
    zZMCCmdCancelAction(7),
    zZMCCmdClearError(8),
    zZMCCmdDeviceControl(9),
    zZMCCmdDeviceReservation(10),
    zZMCCmdDisplayMessage(11),
    zZMCCmdGetDisplay(12),
    zZMCCmdGetCalLUTData(13),
    zZMCCmdGetData(14),
    zZMCCmdGetLog(15),
    zZMCCmdGetNONCE(16),
    zZMCCmdGetPrinterID(17),
    zZMCCmdNVMBackup(18),
    zZMCCmdReprintLast(19),
    zZMCCmdResetPrinter(20),
    zZMCCmdTestPrint(21),
    zZMCCmdWriteData(22),
    zZMCCmdReadData(23);

    private final int value;

    ZMCCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
