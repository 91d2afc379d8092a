/*
 * Holds an attendee sort choice: attribute, direction and editable search text.
 */
package app.attendees.tasks

import com.draralin.guestlist.domain.models.AttendeeAttribute

class AttendeeSort (
    val sortAttribute: AttendeeAttribute,
    val ascending: Boolean
) {
    var searchText = ""
}
