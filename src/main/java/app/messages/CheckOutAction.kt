/*
 * Checks an attendee out by barcode inside a Realm call, mirroring check-in. An unknown barcode,
 * or an attendee who is not checked in, throws. Otherwise the record is set to not checked in, an
 * EVENT_CHECK_OUT TicketTypeRecord with the registration id is inserted, and CheckOutSuccess is
 * sent to the service's store.
 */
package app.messages

import com.draralin.guestlist.data.models.errors.AttendeeAlreadyCheckedOutError
import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import com.draralin.guestlist.domain.state.states.CheckInOutState
import io.realm.Realm
import app.models.AttendeeRecord
import app.models.TicketTypeRecord

// Realm transaction class (user check-out).
// No Android dependencies; all errors propagate as thrown exceptions,
// so the caller can react to the thrown error type.

class CheckOutAction(
    private val barcode: String,
    private val service: MessagesRealmService,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val attendee = realm.where(AttendeeRecord::class.java).equalTo("barcode", barcode).findFirst()
            ?: throw InvalidBarcodeWhileCheckInOut()
        // Unlike the check-in refusal, this one throws without updating the store.
        if (!attendee.isCheckedIn) {
            throw AttendeeAlreadyCheckedOutError(attendee.toAttendee())
        } else {
            attendee.isCheckedIn = false
            attendee.optedIn = true
            val checkedOutAttendeeId = attendee.registrationExternalId
            realm.insert(
                TicketTypeRecord(
                    "EVENT_CHECK_OUT",
                    checkedOutAttendeeId,
                )
            )
            service.store.update(CheckInOutState.CheckOutSuccess(attendee.toAttendee()))
        }
    }
}
