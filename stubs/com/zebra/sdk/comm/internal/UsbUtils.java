// Stand-in for the card-printer SDK's USB helpers (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm.internal;

import java.util.Map;

public final class UsbUtils {
    private UsbUtils() {
    }

    /** A card printer names a ZXP or ZMotif model (ZC/ZXP) in its IEEE 1284 device id. */
    public static boolean isCardPrinter(Map<String, String> attributes) {
        String model = attributes == null ? null : attributes.get("MDL");
        return model != null && (model.toUpperCase().startsWith("ZXP") || model.toUpperCase().startsWith("ZC"));
    }
}
