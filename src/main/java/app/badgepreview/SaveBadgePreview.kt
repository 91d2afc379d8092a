package app.badgepreview

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.attendeeDetails.preview.BadgePreviewViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The badge preview's print: prints the previewed attendee's badges on the connected printer.
 * PrintUseCase renders them again at the printer's resolution and reports the outcome through the
 * print state (a failure is shown by the main screen).
 */
class SaveBadgePreview(
    private val viewModel: BadgePreviewViewModel,
    private val attendee: Attendee
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.printUseCase(attendee.barcode)
    }
}
