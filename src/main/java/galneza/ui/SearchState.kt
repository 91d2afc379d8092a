/*
 * The three states of the attendee search: nothing yet, matching attendees for a term, or no
 * matches for a term.
 */
package galneza.ui

sealed class SearchState {

    object Initial : SearchState()

    data class ShowAttendees(
        val segmentId: String?,
        val searchTerm: String,
        val attendees: List<com.draralin.guestlist.domain.models.Attendee>
    ) :
        SearchState() {

        /**
         * Mixes attendees, segmentId (null counts as 0) and searchTerm by factors of 31, the same
         * fields the generated equals compares.
         */
        override fun hashCode(): Int =
            (attendees.hashCode() * 31 + (segmentId?.hashCode() ?: 0)) * 31 + searchTerm.hashCode()

        override fun toString(): String =
            "ShowAttendees(attendees=$attendees, segmentId=$segmentId, searchTerm=$searchTerm)"
    }

    data class NoAttendeesFound(val searchTerm: String, val segmentId: String?) :
        SearchState()
}
