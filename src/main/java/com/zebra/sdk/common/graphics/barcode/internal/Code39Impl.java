/*
 * Sets up the shared barcode drawer for Code 39, binding the card graphics, choosing the writer
 * and taking the writer's default margin.
 */
package com.zebra.sdk.common.graphics.barcode.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;
import com.zebra.sdk.common.card.graphics.barcode.Code39Util;

public class Code39Impl extends BarcodeUtilA implements Code39Util {

    public Code39Impl(ZebraGraphics graphics) {
        setGraphics(graphics);
        barcodeFormat = BarcodeFormat.CODE_39;

        barcodeWriter = new Code39Writer();
        int defaultMargin = ((OneDimensionalCodeWriter)barcodeWriter).getDefaultMargin();
        encodingHints.put(EncodeHintType.MARGIN, defaultMargin);
    }

    @Override
    public void setDisplayStartStopChars(boolean displayStartStopChars) {
        // Stored in the base class and applied only to the displayed text, wrapping it as *data*;
        // the encoded bars are unaffected.
        super.setDisplayStartStop(displayStartStopChars);
    }
}
