// Stand-in for the card-printer SDK's PrintOptimizationMode values (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.enumerations;

public enum PrintOptimizationMode {
    Speed(0),
    Quality(1);

    private final int value;

    PrintOptimizationMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PrintOptimizationMode fromInteger(int value) {
        for (PrintOptimizationMode item : values()) {
            if (item.value == value) return item;
        }
        return null;
    }

    public static PrintOptimizationMode fromString(String text) {
        for (PrintOptimizationMode item : values()) {
            if (item.name().equalsIgnoreCase(text)) return item;
        }
        return null;
    }
}
