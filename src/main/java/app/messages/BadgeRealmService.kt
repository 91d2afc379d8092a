/*
 * Looks up an attendee by barcode, finds the active segment records whose ticket-type filters
 * include the attendee's ticket type, and turns each one into a Badge. The badges are returned
 * together with the attendee in an AttendeeBadges result. Each badge's size comes from its owning
 * printer record, unless the segment's label or colour holds a positive number, which then takes
 * priority. anyEligibleBadge is a thin check over retrieveBadges, so it shares its lookup and its
 * errors.
 */
package app.messages

import com.draralin.guestlist.data.models.BadgeStatus
import com.draralin.guestlist.data.models.errors.AttendeeNotFoundError
import com.draralin.guestlist.domain.models.Badge
import com.draralin.guestlist.domain.models.BadgeType
import com.draralin.guestlist.domain.models.printer.AttendeeBadges
import app.models.AttendeeRecord
import app.models.SegmentRecord
import io.realm.Case
import io.realm.Realm

// Badge eligibility lookup (Realm-backed).


class BadgeRealmService(val realm: Realm) {

    /**
     * An unknown barcode throws AttendeeNotFoundError here instead of returning false; only a
     * found attendee with zero matching segments gives false.
     */
    suspend fun anyEligibleBadge(barcode: String): Boolean {
        return retrieveBadges(barcode).badges.isNotEmpty()
    }

    suspend fun retrieveBadges(barcode: String): AttendeeBadges {
        val attendee = realm.where(AttendeeRecord::class.java)
            .equalTo("barcode", barcode)
            .findFirst()
            ?.toAttendee()
            ?: throw AttendeeNotFoundError()
        // A query across the list field matches when any filter's externalId equals the
        // attendee's, compared case-sensitively; the slug must also equal the active status
        // string.
        val printerRecords = realm.where(SegmentRecord::class.java)
            .equalTo("ticketsTypesFilters.externalId", attendee.ticketTypeExternalId, Case.SENSITIVE)
            .equalTo("slug", BadgeStatus.ACTIVE.status)
            .findAll()
        val badges = printerRecords.map { segment ->
            val printer = segment.owner
            var badgeWidth = printer?.width?.toDouble() ?: 0.0
            var badgeHeight = printer?.height?.toDouble() ?: 0.0
            // Positive sizes on the badge record override the printer's sizes
            segment.label?.let { if (it.toDouble() > 0) badgeWidth = it.toDouble() }
            segment.colour?.let { if (it.toDouble() > 0) badgeHeight = it.toDouble() }
            Badge(
                segment.externalId,
                segment.name.orEmpty(),
                segment.slug.orEmpty(),
                segment.description.orEmpty(),
                segment.ticketsTypesFilters.map { it.toTicketType() },
                segment.label.orEmpty(),
                segment.colour.orEmpty(),
                segment.status.orEmpty(),
                segment.priority ?: 0L,
                segment.location.orEmpty(),
                printer?.let {
                    // Missing flags become false, a missing dpi becomes 0 and a missing paper layout
                    // becomes -1.
                    BadgeType(
                        it.id,
                        it.name,
                        it.printerName,
                        it.description.orEmpty(),
                        it.width,
                        it.height,
                        it.enabled ?: false,
                        it.isPrimary ?: false,
                        it.createdAt ?: 0L,
                        it.note.orEmpty(),
                        it.lastUsedAt ?: -1L
                    )
                },
                badgeWidth,
                badgeHeight,
            )
        }
        return AttendeeBadges(attendee = attendee, badges = badges)
    }
}
