// Stand-in for the card-printer SDK's IPVersion values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum IPVersion {
    IPv4(0),
    IPv6(1);

    private final int value;

    IPVersion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
