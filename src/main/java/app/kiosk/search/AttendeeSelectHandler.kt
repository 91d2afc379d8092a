package app.kiosk.search

import androidx.lifecycle.viewModelScope
import app.scanner.attendee.CheckKioskAllowanceCoroutine
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import kotlinx.coroutines.launch

/**
 * Handles attendee selection by starting the scanning flow
 * for the selected attendee's barcode.
 */
class AttendeeSelectHandler(private val fragment: KioskSearchAttendeeFragment) : (Attendee) -> Unit {
    /**
     * Returns once the check is launched and does not wait for its result.
     */
    override fun invoke(attendee: Attendee) {
        fragment.run {
            val model = scanningViewModel
            // Only the barcode is passed on, so the check sees no other field of the selected
            // attendee.
            val barcode = attendee.barcode
            // Launches the barcode coroutine in the view model's scope with default context and start
            model.viewModelScope.launch { CheckKioskAllowanceCoroutine(model, barcode)() }
        }
    }
}
