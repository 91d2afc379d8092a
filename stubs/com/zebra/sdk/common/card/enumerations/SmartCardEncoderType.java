// Stand-in for the card-printer SDK's SmartCardEncoderType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum SmartCardEncoderType {
    None(0),
    InternalContact(1),
    ExternalContact(2),
    Unknown(3);

    private final int value;

    SmartCardEncoderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
