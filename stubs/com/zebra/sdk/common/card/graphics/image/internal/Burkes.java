// Stand-in for the card-printer SDK's Burkes error-diffusion steps (the SDK can't be had here), written from
// Diffusion's calls: pixels are 3 longs wide with the grey value in the first; the error between a pixel's wanted
// and printed value is spread 8/32 and 4/32 to the two pixels on its right, and 2, 4, 8, 4, 2 /32 to the five
// pixels centred below it (the caller passes the index of the pixel below).
package com.zebra.sdk.common.card.graphics.image.internal;

public class Burkes {

    /** Spreads the error to the right: remaining is the number of pixels still to the right in the row. */
    public static long[] burkesThis2(long newColor, long color, long[] data, long position, long remaining) {
        long error = color - newColor;
        if (remaining >= 1) add(data, position + 3, error * 8 / 32);
        if (remaining >= 2) add(data, position + 6, error * 4 / 32);
        return data;
    }

    /** Spreads the error onto the next row: x is the pixel's column, notLast is 1 unless it is the row's last. */
    public static long[] burkesNext2(long newColor, long color, long[] data, long position, long x, int notLast) {
        long error = color - newColor;
        if (x >= 2) add(data, position - 6, error * 2 / 32);
        if (x >= 1) add(data, position - 3, error * 4 / 32);
        add(data, position, error * 8 / 32);
        if (notLast != 0) {
            add(data, position + 3, error * 4 / 32);
            add(data, position + 6, error * 2 / 32);
        }
        return data;
    }

    private static void add(long[] data, long index, long value) {
        if (index >= 0 && index < data.length) {
            data[(int) index] = Math.max(0, Math.min(255, data[(int) index] + value));
        }
    }
}
