// Stand-in for the card-printer SDK's GimpHueRange values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.enumerations.internal;

public enum GimpHueRange {
    GIMP_ALL_HUES(0),
    GIMP_RED_HUES(1),
    GIMP_YELLOW_HUES(2),
    GIMP_GREEN_HUES(3),
    GIMP_CYAN_HUES(4),
    GIMP_BLUE_HUES(5),
    GIMP_MAGENTA_HUES(6);

    private final int value;

    GimpHueRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
