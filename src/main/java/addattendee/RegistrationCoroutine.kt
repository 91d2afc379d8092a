/*
 * Reacts to a received registration by trying to check in the attendee by barcode.
 */
package addattendee

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeViewModel

suspend fun onRegistrationReceived(model: AddAttendeeViewModel, attendee: Attendee) {
    model.tryToCheckInUseCase(attendee.barcode)
}
