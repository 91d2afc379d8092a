/*
 * Starts a badge print routine for whichever attendee the kiosk view model has selected, and
 * restarts it on each new selection.
 */
package kiosk.badgeprint.observers

import androidx.lifecycle.viewModelScope
import app.printer.coroutines.PrintRoutine
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.badgePrint.KioskBadgePrintFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AttendeeCheckInObserver(private val fragment: KioskBadgePrintFragment) {

    suspend fun observe() {
        // Suspends while collecting selectedAttendee, and every emitted value, null included, goes
        // to the collector.
        fragment.kioskViewModel.selectedAttendee.collect(AttendeeCheckInCollector(fragment))
    }

    class AttendeeCheckInCollector(private val fragment: KioskBadgePrintFragment) :
        FlowCollector<Attendee?> {

        override suspend fun emit(value: Attendee?) {
            with(fragment.printerViewModel) {
                // A null attendee or a null barcode gives an empty barcode, so the routine is
                // still launched.
                val barcode = value?.barcode ?: ""
                // Cancel any previous load before starting a new one for this barcode
                loadJob?.cancel()
                // The job is stored on the printer view model so that the next emission can cancel
                // it, and it runs in that view model's scope.
                loadJob = viewModelScope.launch { PrintRoutine(this@with, barcode)() }
            }
        }
    }
}
