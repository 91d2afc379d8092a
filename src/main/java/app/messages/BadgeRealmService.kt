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
     * Throws AttendeeNotFoundError for an unknown barcode rather than returning false.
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
        // Only ACTIVE segments whose ticket type filter externalId matches the attendee's exactly,
        // case included.
        val printerRecords = realm.where(SegmentRecord::class.java)
            .equalTo("ticketsTypesFilters.externalId", attendee.ticketTypeExternalId, Case.SENSITIVE)
            .equalTo("status", BadgeStatus.ACTIVE.status)
            .findAll()
        val badges = printerRecords.map { segment ->
            val printer = segment.printer
            // With no printer, both sizes start at 0.0.
            var badgeWidth = printer?.width?.toDouble() ?: 0.0
            var badgeHeight = printer?.height?.toDouble() ?: 0.0
            // Positive sizes on the badge record override the printer's sizes
            segment.width?.let { if (it.toDouble() > 0) badgeWidth = it.toDouble() }
            segment.height?.let { if (it.toDouble() > 0) badgeHeight = it.toDouble() }
            Badge(
                segment.externalId,
                segment.name.orEmpty(),
                segment.slug.orEmpty(),
                segment.description.orEmpty(),
                segment.ticketTypes.map { it.toTicketType() },
                segment.width.orEmpty(),
                segment.height.orEmpty(),
                segment.status.orEmpty(),
                segment.startDate ?: 0L,
                segment.note.orEmpty(),
                printer?.let {
                    // Missing flags become false, a missing id becomes 0 and a missing sortOrder
                    // becomes -1.
                    BadgeType(
                        it.name,
                        it.description,
                        it.printerName,
                        it.slug.orEmpty(),
                        it.width,
                        it.height,
                        it.enabled ?: false,
                        it.isPrimary ?: false,
                        it.id ?: 0L,
                        it.code.orEmpty(),
                        it.sortOrder ?: -1L
                    )
                },
                badgeWidth,
                badgeHeight,
            )
        }
        return AttendeeBadges(attendee = attendee, badges = badges)
    }
}
