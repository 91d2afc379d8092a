// Stand-in for the label-printer SDK's image factory (the SDK can't be had here): wraps a bitmap as PNG bytes.
package com.zebra.sdk.graphics;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class ZebraImageFactory {
    public static ZebraImageI getImage(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] bytes = png.toByteArray();
        return new ZebraImageI() {
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public byte[] toPng() { return bytes; }
        };
    }
}
