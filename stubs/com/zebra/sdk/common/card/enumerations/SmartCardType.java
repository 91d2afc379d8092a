// Stand-in for the card-printer SDK's SmartCardType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum SmartCardType {
    None(0),
    Contact(1),
    Contactless(2),
    Contactless_UHF(3),
    Other(4);

    private final int value;

    SmartCardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
