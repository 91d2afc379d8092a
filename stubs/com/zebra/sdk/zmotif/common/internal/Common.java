// Stand-in for the card-printer SDK's byte-order helpers (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.zmotif.common.internal;

public final class Common {
    private Common() {
    }

    public static int swapInt(int value) {
        return Integer.reverseBytes(value);
    }

    public static short swapShort(short value) {
        return Short.reverseBytes(value);
    }

    public static long swapLong(long value) {
        return Long.reverseBytes(value);
    }
}
