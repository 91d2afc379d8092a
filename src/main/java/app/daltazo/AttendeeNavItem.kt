/*
 * Lists the attendee detail menu entries, each pairing a drawable resource id with a string
 * resource id.
 */
package app.daltazo

import com.draralin.guestlist.android.R

enum class AttendeeNavItem(val icon: Int, val title: Int) {
    ATTENDEE_INFO(icon = R.drawable.ic_attendee_info, title = R.string.attendee_details_attendee_info),
    REGISTRATION(icon = R.drawable.ic_registration, title = R.string.attendee_details_registration);
}
