/*
 * Loads badge previews for an attendee barcode from the printer repository and publishes each
 * stage to a shared badge-state store: PreviewStart first, then BadgeList with the results or
 * PreviewFailed with a reason. Callers observe the store, since invoke returns nothing.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.data.models.errors.AttendeeNotFoundError
import com.draralin.guestlist.data.models.errors.BadgesNotFound
import com.draralin.guestlist.data.models.errors.PrinterNotFoundException
import com.draralin.guestlist.data.models.errors.ZebraPrinterConnectionNotFound
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.BadgeState
import kotlin.coroutines.cancellation.CancellationException

class GetBadgesPreviewUseCase(
	private val printerRepository: PrinterRepository,
	private val badgeStateStore: MutableStore<BadgeState>,
) {

	/**
	 * The four known error types become their class names as fixed strings, so the failure state
	 * carries a stable identifier. Any other throwable passes its localized message, which can be
	 * null.
	 */
	private fun updateBadgeStateFailed(e: Throwable) {
		when(e) {
			is PrinterNotFoundException -> "PrinterNotFoundException"
			is AttendeeNotFoundError -> "AttendeeNotFoundError"
			is ZebraPrinterConnectionNotFound -> "ZebraPrinterConnectionNotFound"
			is BadgesNotFound -> "BadgesNotFound"
			else -> e.localizedMessage
		}.run{
			badgeStateStore.update(BadgeState.PreviewFailed(this))
		}
	}

	suspend operator fun invoke(attendeeBarcode: String) {
		try {
			// Loading is published before the fetch. Every Throwable except cancellation lands in
			// PreviewFailed, so this call only throws when cancelled.
			badgeStateStore.update(BadgeState.PreviewStart)
			val badgePreviews = printerRepository.getBadgesPreview(attendeeBarcode = attendeeBarcode)
			badgeStateStore.update(BadgeState.BadgeList(badgePreviews))
		} catch (e: CancellationException) {
			// Rethrown so coroutine cancellation reaches the caller rather than being published as
			// a failure.
			throw e
		} catch (e: Throwable) {
			updateBadgeStateFailed(e)
		}
	}
}
