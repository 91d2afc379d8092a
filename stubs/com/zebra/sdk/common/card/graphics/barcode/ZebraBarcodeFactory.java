// Stand-in for the card-printer SDK's barcode factory (the SDK can't be had here): one barcode drawer per symbology
// the templates name, each drawing on the given graphics through zxing.
package com.zebra.sdk.common.card.graphics.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;
import com.zebra.sdk.common.graphics.barcode.internal.BarcodeUtilA;
import com.zebra.sdk.common.graphics.barcode.internal.Code128Impl;
import com.zebra.sdk.common.graphics.barcode.internal.Code39Impl;
import com.zebra.sdk.common.graphics.barcode.internal.CodePDF417Impl;
import com.zebra.sdk.common.graphics.barcode.internal.QRCodeImpl;

public class ZebraBarcodeFactory {

    public static Code39Util getCode39(ZebraGraphics graphics) {
        return new Code39Impl(graphics);
    }

    public static BarcodeUtil getCode128(ZebraGraphics graphics) {
        return new Code128Impl(graphics);
    }

    public static CodeQRUtil getQRCode(ZebraGraphics graphics) {
        return new QRCodeImpl(graphics);
    }

    public static BarcodeUtil getCodePDF417(ZebraGraphics graphics) {
        return new CodePDF417Impl(graphics);
    }

    public static BarcodeUtil getCodeEAN13(ZebraGraphics graphics) {
        return new OneDimensional(graphics, BarcodeFormat.EAN_13, new EAN13Writer());
    }

    public static BarcodeUtil getCodeEAN8(ZebraGraphics graphics) {
        return new OneDimensional(graphics, BarcodeFormat.EAN_8, new EAN8Writer());
    }

    private static class OneDimensional extends BarcodeUtilA {
        OneDimensional(ZebraGraphics graphics, BarcodeFormat format, Writer writer) {
            setGraphics(graphics);
            barcodeFormat = format;
            barcodeWriter = writer;
            encodingHints.put(EncodeHintType.MARGIN, ((OneDimensionalCodeWriter) writer).getDefaultMargin());
        }
    }
}
