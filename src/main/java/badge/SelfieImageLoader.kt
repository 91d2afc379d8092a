package badge

import com.draralin.guestlist.domain.models.Attendee
import kotlinx.coroutines.CoroutineScope

/** Loads the attendee's photo (or initials) as an image string for the badge's selfie placeholder. */
class SelfieImageLoader(
    private val imageDownloader: BadgeImageDownloader,
    private val attendee: Attendee
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = imageDownloader.getSelfieString(attendee)
}
