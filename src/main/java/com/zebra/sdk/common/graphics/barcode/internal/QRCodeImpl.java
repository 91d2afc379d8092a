/*
 * Sets up the shared drawer for QR codes with a margin of 4 and low error correction, and lets
 * callers change the error correction level or fix a symbol version through the encoding hints.
 */
package com.zebra.sdk.common.graphics.barcode.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;
import com.zebra.sdk.common.card.graphics.barcode.CodeQRUtil;

public class QRCodeImpl extends BarcodeUtilA implements CodeQRUtil {

    public QRCodeImpl(ZebraGraphics graphics) {
        setGraphics(graphics);
        barcodeFormat = BarcodeFormat.QR_CODE;
        barcodeWriter = new QRCodeWriter();
        encodingHints.put(EncodeHintType.MARGIN, 4);
        encodingHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
    }

    @Override
    public void setErrorCorrectionLevel(ErrorCorrectionLevel level) {
        encodingHints.put(EncodeHintType.ERROR_CORRECTION, level);
    }

    @Override
    public void setVersion(int version) {
        // Only versions 0 through 8 are accepted; anything outside that range throws before the
        // hint is stored.
        if (version < 0 || version > 8) {
            throw new java.lang.IllegalArgumentException("Value out of range: 0 to 8.");
        }
        encodingHints.put(EncodeHintType.QR_VERSION, version);
    }
}
