// Stand-in for the card-printer SDK's CardDestination values (the SDK can't be had here): only what the project's files call; the value is the destination's name in the job XML.
package com.zebra.sdk.common.card.enumerations;

public enum CardDestination {
    Eject("eject"),
    Reject("reject"),
    Hold("hold"),
    Feeder("feeder"),
    LaminatorTop("lam_top"),
    LaminatorBottom("lam_bottom"),
    LaminatorBoth("lam_both"),
    LaminatorAny("lam_any"),
    LaminatorNone("eject");

    private final String value;

    CardDestination(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static CardDestination fromString(String text) {
        for (CardDestination item : values()) {
            if (item.name().equalsIgnoreCase(text)) return item;
        }
        return null;
    }
}
