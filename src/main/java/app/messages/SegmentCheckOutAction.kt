/*
 * Checks an attendee out of one segment. Both are looked up by id, the segment is removed from the
 * attendee's checked-into list, and a SEGMENT_CHECK_OUT TicketTypeRecord is always inserted, with
 * null in the place where check-in stores its flag.
 */
package app.messages

import com.draralin.guestlist.data.models.errors.InvalidBarcodeWhileCheckInOut
import io.realm.Realm
import app.models.AttendeeRecord
import app.models.TicketTypeRecord

class SegmentCheckOutAction(
    private val attendeeId: String,
    private val segmentLookup: SegmentLookup,
    private val segmentId: String,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val attendee = realm.where(AttendeeRecord::class.java)
            .equalTo("registrationExternalId", attendeeId)
            .findFirst()
            ?: throw InvalidBarcodeWhileCheckInOut()
        // Either lookup failing throws InvalidBarcodeWhileCheckInOut before any change is made.
        val segment = segmentLookup.findSegment(realm, segmentId) ?: throw InvalidBarcodeWhileCheckInOut()

        // Only checkedIntoSegments changes; the attendee stays registered for the segment.
        attendee.checkedIntoSegments.remove(segment)
        realm.insert(TicketTypeRecord(
            "SEGMENT_CHECK_OUT",
            attendeeId,
            segmentId,
            null,
            ))
    }
}
