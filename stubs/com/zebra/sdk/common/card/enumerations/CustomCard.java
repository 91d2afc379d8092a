// Stand-in for the card-printer SDK's CustomCard values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum CustomCard {
    Custom1(0),
    Custom2(1),
    Custom3(2),
    Custom4(3);

    private final int value;

    CustomCard(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
