package com.zebra.sdk.common.card.graphics.barcode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * The `CodeQRUtil` interface defines operations for QR code generation and manipulation.
 */
public interface CodeQRUtil extends BarcodeUtil {

    /**
     * Sets the error correction level for QR code generation.
     *
     * @param errorCorrectionLevel The error correction level to set.
     */
    void setErrorCorrectionLevel(ErrorCorrectionLevel errorCorrectionLevel);

    /**
     * Sets the version (size) of the QR code to be generated.
     *
     * @param version The version number of the QR code.
     */
    void setVersion(int version);
}
