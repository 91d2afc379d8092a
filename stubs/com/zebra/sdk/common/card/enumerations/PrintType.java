// Stand-in for the card-printer SDK's PrintType values (the SDK can't be had here): only what the project's files call; the value is the panel name the job XML and the raster code use.
package com.zebra.sdk.common.card.enumerations;

public enum PrintType {
    Color("color"),
    MonoK("monok"),
    MonoKHigh("monox"),
    MonoUV("monouv"),
    MonoWhite("monow"),
    MonoWhiteHigh("monowx"),
    MonoGhost("monog"),
    Overlay("overlay"),
    Inhibit("inhibit"),
    Helper("helper"),
    GrayDye("graydye"),
    GrayGhost("grayg"),
    GrayUV("grayuv"),
    Pearl("pearl"),
    SilverResin("silver"),
    WhiteResin("white");

    private final String value;

    PrintType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
