/*
 * Turns scanned QR text into an attendee barcode value. The text is split on "|", and its
 * lowercased first part picks the format. v2 returns the last part unchanged. v3 treats the last
 * part as a JWT, verifies it with ES256 against the current event's PEM public key, and returns
 * its uuid claim. Any other prefix gives BarcodeVersionNotFound.
 */
package app.services

import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.draralin.guestlist.domain.service.BarcodeReaderService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.CurrentEventState
import com.zebra.sdk.util.internal.Base64
import java.security.KeyFactory
import java.security.interfaces.ECPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BarcodeReaderServiceImpl(currentEventStore: Store<CurrentEventState>) : BarcodeReaderService {

	/**
	 * Only Event states pass, so states without an event never supply a key.
	 */
	private val eventFlow = currentEventStore.asFlow()
		.filterIsInstance<CurrentEventState.Event>()
		.map { it.event }

	override suspend fun getAttendeeBarcodeFromQRCodeValue(qrText: String): BarcodeReaderService.Result {
		// first() suspends until the store holds an Event, then stops collecting.
		val event = eventFlow.first()
		val eventBarcodePublicKey = event.onlineJwtPublicKey
		// "V3|a.b.c" yields "v3". Text without "|" yields the whole string, which matches no
		// version.
		val barcodeVersion = qrText.split("|").first().lowercase(Locale.getDefault())

		return when (barcodeVersion) {
			"v2", "v3" -> {
				when (barcodeVersion) {
					"v2" -> {
						// "v2|abc" returns "abc" with no checking.
						val authToken = qrText.split("|").last()
						return BarcodeReaderService.Result.Success(authToken)
					}
					"v3" -> {
						val authToken = qrText.split("|").last()
						// A JWT has three dot-separated parts, so "x.y" is rejected before any key
						// work.
						if (authToken.split(".").size != 3)
							return BarcodeReaderService.Result.Error.InvalidJwtError
						try {
							val keyFactory = KeyFactory.getInstance("EC")
							// Strip the PEM armor so only the Base64 key body is decoded
							val secret = Base64.decode(
								eventBarcodePublicKey
									.replace("-----BEGIN PUBLIC KEY-----", "")
									.replace("-----END PUBLIC KEY-----", "")
									.replace("\n", "")
									.trim()
							)
							val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(secret)) as ECPublicKey
							// A null private key is enough, since the verifier only checks
							// signatures.
							val jwtVerifier = JWT.require(Algorithm.ECDSA256(publicKey, null)).build()
							// verify throws on a bad signature or failed standard claims such as
							// expiry, and the catch below turns that into VerificationError.
							val decodedJWT = jwtVerifier.verify(authToken)

							// The attendee's barcode is the uuid claim; a missing one becomes an empty
							// barcode instead of failing; quotes are trimmed from the uuid text.
							return BarcodeReaderService.Result.Success(
								decodedJWT.getClaim("uuid")?.toString()?.trim('"') ?: ""
							)
						} catch (e: Exception) {
							logging.Logger.e("Error in barcode decoding! $e")
							return BarcodeReaderService.Result.Error.VerificationError(e)
						}
					}
					else -> {
						return BarcodeReaderService.Result.Error.BarcodeVersionNotFound
					}
				}
			}
			else -> BarcodeReaderService.Result.Error.BarcodeVersionNotFound
		}
	}
}
