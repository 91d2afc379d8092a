// Stand-in for the card-printer SDK's ZMCProcessControl values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCProcessControl {
    zZMCResume(0),
    zZMCRetry(1),
    zZMCEject(2),
    zZMCAbortReject(3),
    zZMCAbortNoReject(4),
    zZMCRejectFromHome(5),
    zZMCReposContactCard(6),
    zZMCRFOnNoMove(7),
    zZMCResumeFromStandby(8);

    private final int value;

    ZMCProcessControl(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
