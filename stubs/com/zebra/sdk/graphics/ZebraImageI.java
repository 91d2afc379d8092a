// Stand-in for the label-printer SDK's image type (the SDK can't be had here): an image ready to be sent to a printer.
package com.zebra.sdk.graphics;

public interface ZebraImageI {
    int getWidth();

    int getHeight();

    /** The image as PNG bytes. */
    byte[] toPng();
}
