/*
 * Checks an attendee in by barcode inside a Realm call. The record is refused if it is already
 * checked in, blocked or refunded. Otherwise it is set to checked in and opted in, and an
 * EVENT_CHECK_IN TicketTypeRecord holding the registration id is inserted. The outcome is pushed
 * to the service's store, and refusals are thrown for the caller to handle.
 */
package app.messages

import com.draralin.guestlist.data.models.errors.AttendeeAlreadyCheckedInError
import com.draralin.guestlist.data.models.errors.AttendeeHasRefundedTicketError
import com.draralin.guestlist.data.models.errors.AttendeeIsBlockedError
import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import com.draralin.guestlist.domain.state.states.CheckInOutState
import io.realm.Realm
import app.models.AttendeeRecord
import app.models.TicketTypeRecord

// Realm transaction class, no Android dependencies.

class CheckInAction(
    private val barcode: String,
    private val service: MessagesRealmService,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val attendee = realm.where(AttendeeRecord::class.java).equalTo("barcode", barcode).findFirst()
            ?: throw InvalidBarcodeWhileCheckInOut()
        // Order matters: an attendee who is both checked in and blocked gets the
        // already-checked-in error. Only this refusal also updates the store before throwing; the
        // blocked and refunded refusals only throw.
        if (attendee.isCheckedIn) {
            service.store.update(
                CheckInOutState.Error.AlreadyCheckedInError(attendee.toAttendee()),
            )
            throw AttendeeAlreadyCheckedInError(attendee.toAttendee())
        } else if (attendee.blocked == true) {
            throw AttendeeIsBlockedError(attendee.toAttendee())
        } else if (attendee.refunded == true) {
            throw AttendeeHasRefundedTicketError(attendee.toAttendee())
        } else {
            attendee.isCheckedIn = true
            attendee.optedIn = true
            val checkedInAttendeeId = attendee.registrationExternalId
            realm.insert(
                TicketTypeRecord(
                    "EVENT_CHECK_IN",
                    checkedInAttendeeId,
                )
            )
            service.store.update(CheckInOutState.CheckInSuccess(attendee.toAttendee()))
        }
    }
}
