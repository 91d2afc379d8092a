// Stand-in for the card-printer SDK's RibbonPanelType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum RibbonPanelType {
    Yellow(0),
    Magenta(1),
    Cyan(2),
    Black(3);

    private final int value;

    RibbonPanelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
