package app.kiosk.search

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the access denied event from AttendeeScanningViewModel and navigates to the
 * ScanResultActivity with ACCESS_DENIED state.
 */
class AccessDeniedObserver(
    private val fragment: KioskSearchAttendeeFragment
) {

    suspend fun observe() {
        fragment.scanningViewModel.accessDenied.collect(AccessDeniedCollector(fragment))
    }

    /**
     * Launches [ScanResultActivity] with the access denied state and the denied attendee.
     */
    class AccessDeniedCollector(private val fragment: KioskSearchAttendeeFragment) : FlowCollector<Attendee> {
        /**
         * requireActivity throws IllegalStateException when the fragment is not attached, and
         * every event starts another activity while this fragment stays as it is.
         */
        override suspend fun emit(value: Attendee) {
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultActivity.ScanResultState.ACCESS_DENIED,
                value.mapToParcelable()
            )
        }
    }

}
