// Stand-in for the card-printer SDK's OCPDisplayMode values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zxp.enumeration.internal;

public enum OCPDisplayMode {
    Normal(0),
    Blink(1),
    Scroll(2);

    private final int value;

    OCPDisplayMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
