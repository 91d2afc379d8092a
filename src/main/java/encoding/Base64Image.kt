package encoding

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** The bitmap as a PNG data URI, to put in a page's `src` attribute. */
fun Bitmap.toBase64(): String {
    val png = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    return "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
}
