// Stand-in for the card-printer SDK's MediaType values (the SDK can't be had here): only what the project's files call; the value is the media group's name in the printer's media information.
package com.zebra.sdk.common.card.enumerations;

public enum MediaType {
    Ribbon("ribbon"),
    Film("film"),
    TopLaminate("top_laminate"),
    BottomLaminate("bottom_laminate");

    private final String value;

    MediaType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
