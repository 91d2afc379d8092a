// Stand-in for the card-printer SDK's PDF417 barcode (the SDK can't be had here): drawn by BarcodeUtilA with zxing's
// PDF417 writer; the template's dimensions, compaction and error-correction level become zxing encoding hints.
package com.zebra.sdk.common.graphics.barcode.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;

public class CodePDF417Impl extends BarcodeUtilA {

    public CodePDF417Impl(ZebraGraphics graphics) {
        setGraphics(graphics);
        barcodeFormat = BarcodeFormat.PDF_417;
        barcodeWriter = new PDF417Writer();
        encodingHints.put(EncodeHintType.MARGIN, 30);
    }

    public void setDimensions(Dimensions dimensions) {
        encodingHints.put(EncodeHintType.PDF417_DIMENSIONS, dimensions);
    }

    public void setShouldCompact(boolean compact) {
        encodingHints.put(EncodeHintType.PDF417_COMPACT, compact);
    }

    public void setCompactionMode(Compaction compaction) {
        encodingHints.put(EncodeHintType.PDF417_COMPACTION, compaction);
    }

    /** Error-correction level 0 to 8. */
    public void setErrorCorrectionLevel(int level) {
        if (level < 0 || level > 8) {
            throw new IllegalArgumentException("Value out of range: 0 to 8.");
        }
        encodingHints.put(EncodeHintType.ERROR_CORRECTION, level);
    }
}
