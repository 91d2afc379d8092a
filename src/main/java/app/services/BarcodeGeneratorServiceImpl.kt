/*
 * Renders QR codes as bitmaps through BarcodeBitmaps, either from raw text or from an attendee's
 * QR text returned as a Base64 string. The size is read from resources once, at construction, and
 * both dimensions read barcode_default_width, so the codes are square. Every code uses the same
 * low error-correction hint.
 */
package app.services

import android.content.Context
import android.graphics.Bitmap
import barcode.BarcodeBitmaps
import encoding.toBase64
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.service.BarcodeGeneratorService

class BarcodeGeneratorServiceImpl(
	context: Context
) : BarcodeGeneratorService {
	/**
	 * getDimension gives pixels as a float, and toInt truncates it, so 120.7 becomes 120.
	 */
	private val width = context.resources.getDimension(R.dimen.barcode_default_width).toInt()
	private val height = context.resources.getDimension(R.dimen.barcode_default_width).toInt()

	override fun generateBarcode(content: String): Bitmap = BarcodeBitmaps.create(
		content,
		BarcodeFormat.QR_CODE,
		width, height,
		encodeHints = encodeHints
	)

	/**
	 * Same encoding as generateBarcode, but the content is the attendee's qrCodeText and the
	 * bitmap is then turned into Base64 text.
	 */
	override fun generatebase64Barcode(attendee: Attendee): String = BarcodeBitmaps.create(
		attendee.qrCodeText,
		BarcodeFormat.QR_CODE,
		width, height,
		encodeHints = encodeHints
	).toBase64()

	companion object {
		//Note: ErrorCorrectionLevel.L is the lowest error correction level
		private val encodeHints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L)
	}
}
