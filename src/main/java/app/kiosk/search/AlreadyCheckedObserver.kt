package app.kiosk.search

import app.kiosk.KioskEvent
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the already checked in events from AttendeeScanningViewModel and navigates to the
 * post-check-in screen when an attendee is already checked in.
 */
class AlreadyCheckedObserver(
    private val fragment: KioskSearchAttendeeFragment
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled, so each observer
     * needs its own coroutine.
     */
    suspend fun observe() {
        fragment.scanningViewModel.alreadyCheckedIn.collect(AlreadyCheckedCollector(fragment))
    }

    /**
     * Selects the already checked attendee and navigates to the post-check-in screen.
     */
    class AlreadyCheckedCollector(private val fragment: KioskSearchAttendeeFragment) : FlowCollector<Attendee> {
        override suspend fun emit(value: Attendee) {
            with(fragment.kioskViewModel) {
                // The screen state is set last, so the selection and password flag are already in
                // place when the screen change is published.
                selectAttendee(value)
                passwordRequested = true
                kioskScreenState.value = KioskEvent.KioskStep.PostCheckInStep
            }
        }
    }

}
