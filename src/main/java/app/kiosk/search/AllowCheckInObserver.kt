package app.kiosk.search

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the check-in allowed event from AttendeeScanningViewModel and hands
 * the attendee over to the kiosk flow.
 */
class AllowCheckInObserver(
    private val fragment: KioskSearchAttendeeFragment
) {

    suspend fun observe() {
        fragment.scanningViewModel.kioskCheckIn.collect(AllowCheckInCollector(fragment))
    }

    /**
     * Selects the attendee and resets the kiosk state.
     */
    class AllowCheckInCollector(private val fragment: KioskSearchAttendeeFragment) : FlowCollector<Attendee> {
        override suspend fun emit(value: Attendee) {
            // The attendee is selected before the reset; unlike the already-checked path, no
            // screen state or password flag is set here.
            with(fragment.kioskViewModel) {
                selectAttendee(value)
                resetKioskState()
            }
        }
    }

}
