// Stand-in for the card-printer SDK's string helpers (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.utilities.internal;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String replaceCharAt(String text, int index, String c) {
        return text.substring(0, index) + c + text.substring(index + 1);
    }
}
