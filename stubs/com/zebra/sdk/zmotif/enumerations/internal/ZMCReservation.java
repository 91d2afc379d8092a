// Stand-in for the card-printer SDK's ZMCReservation values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCReservation {
    zZMCRsrvReservePending(0),
    zZMCRsrvRelease(1);

    private final int value;

    ZMCReservation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
