/*
 * Renders content with ZXing and turns the encoder's bit matrix into an Android bitmap, one pixel
 * per module.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** Draws a barcode as a black-on-white bitmap of the given size. */
object BarcodeBitmaps {
    fun create(
        content: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        encodeHints: Map<EncodeHintType, *>? = null
    ): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, width, height, encodeHints)
        // Pixels are row-major, so index i is column i % width, row i / width; with width 100,
        // index 205 is column 5, row 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        // Uses the matrix's own size, which the encoder can make larger than the size asked for.
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
