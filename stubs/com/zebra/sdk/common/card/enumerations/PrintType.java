// Stand-in for the card-printer SDK's PrintType values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum PrintType {
    Color(0),
    MonoK(1),
    MonoKHigh(2),
    MonoUV(3),
    MonoWhite(4),
    MonoWhiteHigh(5),
    MonoGhost(6),
    Overlay(7),
    Inhibit(8),
    Helper(9),
    GrayDye(10),
    GrayGhost(11),
    GrayUV(12),
    Pearl(13),
    SilverResin(14),
    WhiteResin(15);

    private final int value;

    PrintType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
