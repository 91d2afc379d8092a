/*
 * Copies barcode settings, held as strings on a TemplateBarcode, onto a BarcodeUtil and then draws
 * the barcode at the template's position and size. Null or empty settings are skipped, leaving the
 * BarcodeUtil's own values in place, while numeric settings go through Integer.parseInt and so
 * throw NumberFormatException on non-numeric text. The PDF417 and QR methods cast to concrete
 * implementations, so they throw ClassCastException for any other BarcodeUtil.
 */
package com.zebra.sdk.common.card.template.internal;

import android.graphics.Typeface;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zebra.sdk.common.card.graphics.barcode.BarcodeUtil;
import com.zebra.sdk.common.card.graphics.barcode.enumerations.HumanReadablePlacement;
import com.zebra.sdk.common.card.graphics.barcode.enumerations.Rotation;
import com.zebra.sdk.common.card.job.template.internal.TemplateBarcode;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.common.graphics.barcode.internal.CodePDF417Impl;
import com.zebra.sdk.common.graphics.barcode.internal.QRCodeImpl;

/**
 * Applies the barcode settings of a {@link TemplateBarcode} to a {@link BarcodeUtil}.
 */
class TemplateBarcodeUtil {

    /**
     * The quiet zone width becomes the margin; showText chooses between text below the barcode and
     * no text, and the font is changed only when a typeface is supplied.
     */
    public static void configureGeneralOptions(TemplateBarcode barcode, BarcodeUtil barcodeUtil, Typeface barcodeTypeface, boolean showText)
    {
        if (!StringUtils.isNullOrEmpty(barcode.quietZoneWidth))
        {
            barcodeUtil.setMargin(Integer.parseInt(barcode.quietZoneWidth));
        }

        if (!StringUtils.isNullOrEmpty(barcode.encodingName))
        {
            barcodeUtil.setCharacterSet(barcode.encodingName);
        }

        HumanReadablePlacement messagePlacement = (showText) ? HumanReadablePlacement.BOTTOM : HumanReadablePlacement.NONE;
        barcodeUtil.setMessagePosition(messagePlacement);

        if (barcodeTypeface != null)
        {
            barcodeUtil.setFont(barcodeTypeface);
        }
    }

    public static void configurePdf417(TemplateBarcode barcode, BarcodeUtil barcodeUtil)
    {
        // set barcode properties using values in template
        int minColumns, minRows, maxColumns = 0, maxRows = 0;
        // Minimums default to 1 when blank, while maxima stay 0 when blank.
        minRows = (StringUtils.isNullOrEmpty(barcode.minRows)) ? 1 : Integer.parseInt(barcode.minRows);
        if (!StringUtils.isNullOrEmpty(barcode.rows))
        {
            maxRows = Integer.parseInt(barcode.rows);
        }

        minColumns = (StringUtils.isNullOrEmpty(barcode.minColumns)) ? 1 : Integer.parseInt(barcode.minColumns);

        if (!StringUtils.isNullOrEmpty(barcode.columns))
        {
            maxColumns = Integer.parseInt(barcode.columns);
        }

        // Dimensions are applied only when both maxima are positive; with rows "10" and columns
        // blank, no dimensions are set and the minimums are ignored.
        if(maxRows > 0 && maxColumns > 0)
        {
            Dimensions dimensions = new Dimensions(minColumns, maxColumns, minRows, maxRows);
            ((CodePDF417Impl)barcodeUtil).setDimensions(dimensions);
        }

        if(!StringUtils.isNullOrEmpty(barcode.compact))
        {
            // Only "yes" or "true", in any case, turn compaction on; any other value leaves the
            // setting unchanged rather than turning it off.
            if(barcode.compact.equalsIgnoreCase("yes") || barcode.compact.equalsIgnoreCase("true"))
            {
                ((CodePDF417Impl)barcodeUtil).setShouldCompact(true);
            }
        }

        if(!StringUtils.isNullOrEmpty(barcode.compactionMode))
        {
            // valueOf needs the exact, case-sensitive Compaction constant name, otherwise
            // IllegalArgumentException is thrown.
            Compaction compactionMode = Compaction.valueOf(barcode.compactionMode);
            ((CodePDF417Impl)barcodeUtil).setCompactionMode(compactionMode);
        }

        if (!StringUtils.isNullOrEmpty(barcode.correctionLevel))
        {
            int correctionLevel = Integer.parseInt(barcode.correctionLevel);
            ((CodePDF417Impl)barcodeUtil).setErrorCorrectionLevel(correctionLevel);
        }
    }

    public static void configureQRCode(TemplateBarcode barcode, BarcodeUtil barcodeUtil)
    {
        if (!StringUtils.isNullOrEmpty(barcode.errorCorrectionLevel))
        {
            // Only the first character is used, so "High" maps to H, while "high" gives "h", which
            // matches no constant and throws IllegalArgumentException.
            char errorCorrectionLevelName = barcode.errorCorrectionLevel.charAt(0);
            ErrorCorrectionLevel correctionLevel = ErrorCorrectionLevel
                    .valueOf(String.valueOf(errorCorrectionLevelName));
            ((QRCodeImpl)barcodeUtil).setErrorCorrectionLevel(correctionLevel);
        }

        if (!StringUtils.isNullOrEmpty(barcode.version))
        {
            ((QRCodeImpl)barcodeUtil).setVersion(Integer.parseInt(barcode.version));
        }
    }

    public static void drawBarcode(TemplateBarcode barcode, String text, BarcodeUtil barcodeUtil)
    {
        int x = barcode.xOffset;
        int y = barcode.yOffset;

        // Blank width or height is rejected before parsing.
        if ( (StringUtils.isNullOrEmpty(barcode.width)) || (StringUtils.isNullOrEmpty(barcode.height)) )
        {
            throw new IllegalArgumentException("The barcode width and height must be greater than 0.");
        }

        int width = Integer.parseInt(barcode.width);
        int height = Integer.parseInt(barcode.height);

        // The integer rotation from the template is converted to the Rotation enum before drawing.
        Rotation rotation = Rotation.fromInteger(barcode.rotation);

        barcodeUtil.drawBarcode(text, x, y, width, height, rotation);
    }
}
