/*
 * Outcomes of a scan: idle, busy, done, or one of four attendee verdicts, each carrying the
 * attendee it concerns.
 */
package scanner.segment

import com.draralin.guestlist.domain.models.Attendee

sealed class ScanState {

    object ScanIdle : ScanState()

    object ScanBusy : ScanState()

    class AttendeeAdmitted(val attendee: Attendee) : ScanState()

    class AttendeeNotFound(val attendee: Attendee) : ScanState()

    class AttendeeDuplicate(val attendee: Attendee) : ScanState()

    class AttendeeDenied(val attendee: Attendee) : ScanState()

    object ScanDone : ScanState()
}
