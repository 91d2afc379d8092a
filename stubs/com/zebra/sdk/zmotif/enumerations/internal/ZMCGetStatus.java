// Stand-in for the card-printer SDK's ZMCGetStatus values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCGetStatus {
    zZMCGeneral(0),
    zZMCMediaStatus(1),
    zZMCJobQueue(2),
    zZMCJobStatus(3),
    zZMCSensorStatus(4),
    zZMCCardImpCount(5),
    zZMCFlashSpace(6),
    zZMCRAMSpace(7),
    zZMCI2CErrStats(8),
    zZMCLaminatorUpTime(9),
    zZMCRadio(10),
    zZMCReservationStatus(11),
    zZMCWireless(12),
    zZMCWirelessScan(13);

    private final int value;

    ZMCGetStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
