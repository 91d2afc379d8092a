// Stand-in for the card-printer SDK's PanelType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum PanelType {
    Color(0),
    Mono(1);

    private final int value;

    PanelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
