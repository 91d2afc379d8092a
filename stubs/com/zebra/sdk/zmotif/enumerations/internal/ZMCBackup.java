// Stand-in for the card-printer SDK's ZMCBackup values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCBackup {
    zZMCGetBackup(0),
    zZMCSaveNewBackup(1);

    private final int value;

    ZMCBackup(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
