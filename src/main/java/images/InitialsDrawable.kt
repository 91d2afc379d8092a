/*
 * Draws a fallback avatar: a gray circle filling a square bitmap, with the initials centred in
 * white.
 */
package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

/** A round picture with the initials of the name (at most two), for people with no photo. */
fun Context.getInitialsDrawable(fullName: String, size: Int = 200): BitmapDrawable {
    // Splitting on single spaces leaves empty parts where spaces repeat, and the filter drops
    // them. For example, "x  yy z" gives XY. A blank name gives no text, only the circle.
    val initials = fullName.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY })
    val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // The text size is 40% of the side, which is 80px for the default size of 200.
        textSize = size * 0.4f
        textAlign = Paint.Align.CENTER
    }
    // ascent is negative, so subtracting half of descent plus ascent moves the baseline down and
    // centres the glyphs vertically.
    canvas.drawText(initials, size / 2f, size / 2f - (text.descent() + text.ascent()) / 2, text)
    return BitmapDrawable(resources, bitmap)
}
