/*
 * Turns an attendee's profile image into a Base64 string, using Coil's shared image loader and
 * falling back to a drawn initials image. The public suspend methods run the work in the injected
 * IO scope and wait for it, so callers stay suspended until the string is ready. Download failures
 * fall back silently rather than throwing.
 */
package badge

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ImageRequest
import com.draralin.guestlist.domain.di.IoCoroutineScope
import com.draralin.guestlist.domain.models.Attendee
import encoding.toBase64
import images.getInitialsDrawable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BadgeImageDownloader
@Inject
constructor(
    private val context: Context,
    @IoCoroutineScope val scope: CoroutineScope,
) {
    // Gives an empty string when the attendee has no full name; otherwise the initials image,
    // replaced by the downloaded image when one loads.
    suspend fun getSelfieString(attendee: Attendee): String {
        val selfie = scope.async {
            getBase64ProfileImage(attendee.profileImageUrl, attendee.fullName)
        }
        return selfie.await()
    }

    private suspend fun getBase64ProfileImage(profileImageUrl: String, fullName: String?): String {
        if (fullName == null) return ""
        var imageBase64String: String? =
            context.getInitialsDrawable(fullName).bitmap.toBase64()
        // URLs ending in ".svg" are never downloaded, so the initials image is returned as it is.
        if (profileImageUrl.endsWith(".svg")) return imageBase64String ?: ""

        // Keeps the initials image when the download yields nothing
        imageBase64String = getBase64Image(profileImageUrl) ?: imageBase64String
        return imageBase64String ?: ""
    }

    suspend fun getBase64Image(imageUrl: String?): String? {
        val request =
            ImageRequest.Builder(context = context)
                .data(imageUrl)
                .build()
        val imageLoader = context.imageLoader
        // A failed or empty load leaves the drawable null, so null is returned and each caller
        // picks its own fallback.
        val drawable = imageLoader.execute(request).drawable ?: return null

        return (drawable as BitmapDrawable).bitmap.toBase64()
    }

    // Works like getBase64Image but maps a missing image to an empty string.
    suspend fun getImageString(imageUrl: String): String {
        return scope
            .async {
                getBase64Image(imageUrl) ?: ""
            }
            .await()
    }
}
