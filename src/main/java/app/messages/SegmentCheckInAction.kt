/*
 * Checks an attendee, found by registration id, into a segment found through SegmentLookup. The
 * segment is added to the attendee's checked-into list and, when isCheckedIn is true, to the
 * registered list as well. A missing attendee or segment throws InvalidBarcodeWhileCheckInOut
 * before anything changes. When withMessage is set, a SEGMENT_CHECK_IN TicketTypeRecord carrying
 * both ids and the flag is inserted.
 */
package app.messages

import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import io.realm.Realm
import app.models.AttendeeRecord
import app.models.TicketTypeRecord

// Pure Realm transactions with no Android dependencies.

class SegmentCheckInAction(
    private val attendeeId: String,
    private val segmentLookup: SegmentLookup,
    private val segmentId: String,
    private val isCheckedIn: Boolean,
    private val withMessage: Boolean,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val attendee = realm.where(AttendeeRecord::class.java)
            .equalTo("registrationExternalId", attendeeId)
            .findFirst()
            ?: throw InvalidBarcodeWhileCheckInOut()
        val segment = segmentLookup.findSegment(realm, segmentId) ?: throw InvalidBarcodeWhileCheckInOut()

        // The segment always joins checkedInSegments; it joins registeredForSegments only when
        // isCheckedIn (the check-in's does-register flag) is true.
        if (isCheckedIn) {
            attendee.registeredForSegments.add(segment)
        }
        attendee.checkedIntoSegments.add(segment)

        // Without withMessage, the lists still change but no record is written.
        if (withMessage) {
            realm.insert(TicketTypeRecord(
                "SEGMENT_CHECK_IN",
                attendeeId,
                segmentId,
                isCheckedIn
                ))
        }
    }
}
