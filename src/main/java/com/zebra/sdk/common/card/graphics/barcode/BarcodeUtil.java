package com.zebra.sdk.common.card.graphics.barcode;

import android.graphics.Typeface;

import com.zebra.sdk.common.card.graphics.barcode.enumerations.HumanReadablePlacement;
import com.zebra.sdk.common.card.graphics.barcode.enumerations.Rotation;

/**
 * The `BarcodeUtil` interface defines the essential operations for working with barcodes in a graphical context.
 */
public interface BarcodeUtil {
    /**
     * Gets the margin value for the barcode.
     *
     * @return The margin value in pixels.
     */
    int getMargin();

    /**
     * Sets the margin value for the barcode.
     *
     * @param margin The margin value in pixels.
     */
    void setMargin(int margin);

    /**
     * Gets the current font used for the barcode text.
     *
     * @return The font set for the barcode.
     */
    Typeface getFont();

    /**
     * Sets the font for the barcode text.
     *
     * @param font The font to be used for the barcode.
     */
    void setFont(Typeface font);

    /**
     * Gets the text size of the barcode.
     *
     * @return The size of the text in the barcode.
     */
    float getTextSize();

    /**
     * Sets the text size for the barcode.
     *
     * @param textSize The text size to be used for the barcode.
     */
    void setTextSize(float textSize);

    /**
     * Places the specified data in a barcode at the specified location with the specified size.
     *
     * @param data           The data to be encoded in the barcode.
     * @param x              The X-coordinate of the top-left corner of the barcode.
     * @param y              The Y-coordinate of the top-left corner of the barcode.
     * @param height         The height of the barcode.
     * @param width          The width of the barcode.
     * @param rotationType   The type of rotation to be applied.
     */
    void drawBarcode(String data, int x, int y, int height, int width, Rotation rotationType);

    /**
     * Sets the character set or encoding for the barcode.
     *
     * @param charSet The character set or encoding for the barcode data.
     */
    void setCharacterSet(String charSet);

    /**
     * Sets the position of the human-readable text in relation to the barcode.
     *
     * @param humanReadablePlacement The position of the human-readable text.
     */
    void setMessagePosition(HumanReadablePlacement humanReadablePlacement);
}
