/*
 * Models the attendee search as either no filter or a search string matched against names and
 * emails.
 */
package com.draralin.guestlist.domain.models.filter

sealed class AttendeeNameAndEmailFilter {

    object None: AttendeeNameAndEmailFilter()

    data class Filter(
        val searchString: String
    ) : AttendeeNameAndEmailFilter()

    /**
     * Only a Filter with a non-empty search string counts, so Filter("") behaves like None.
     */
    val hasQuery: Boolean
        get() = this is Filter && this.searchString.isNotEmpty()
}
