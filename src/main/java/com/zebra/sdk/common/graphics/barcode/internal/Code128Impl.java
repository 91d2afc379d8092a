/*
 * Sets up the shared barcode drawer for Code 128: it binds the card graphics, selects the format
 * and writer, and seeds the margin hint from the writer's default so getMargin has a value.
 */
package com.zebra.sdk.common.graphics.barcode.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;

public class Code128Impl extends BarcodeUtilA {

    public Code128Impl(ZebraGraphics graphics) {
        setGraphics(graphics);
        barcodeFormat = BarcodeFormat.CODE_128;

        barcodeWriter = new Code128Writer();
        int defaultMargin = ((OneDimensionalCodeWriter)barcodeWriter).getDefaultMargin();
        encodingHints.put(EncodeHintType.MARGIN, defaultMargin);
    }
}
