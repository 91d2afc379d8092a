package testing

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.robolectric.shadows.ShadowLooper

/** What the camera stand-in's lens sees: a QR code of [text], written as a PNG and named by the setting. */
fun showToCamera(text: String) {
    val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    ImageIO.write(image, "PNG", file)
    System.setProperty(ProcessCameraProvider.IMAGE_SETTING, file.path)
}

/** Lets frames, network calls and the main looper (its clock too) run until [done] holds (at most about 15 s). */
fun waitUntil(done: () -> Boolean) {
    repeat(300) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("condition not met in time")
}
