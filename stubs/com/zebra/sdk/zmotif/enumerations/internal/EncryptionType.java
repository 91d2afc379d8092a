// Stand-in for the card-printer SDK's EncryptionType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.enumerations.internal;

public enum EncryptionType {
    None(0),
    AES(1);

    private final int value;

    EncryptionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
