package testing

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What the camera stand-in sees: a QR code holding the text, written to an image file it reads. */
fun cameraSees(text: String) {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
    val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
    ImageIO.write(image, "png", file)
    System.setProperty("camera.image", file.path)
}
