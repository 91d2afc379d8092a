/*
 * Reads the check-in result overlay's navigation argument back out of a bundle: fromBundle takes
 * the parcelable attendee stored under "attendee" and throws IllegalArgumentException when it is
 * absent or null, so the overlay never gets args without one.
 */
package ui

import android.os.Bundle
import com.draralin.guestlist.presentation.common.models.AttendeeParcelable

/** The check-in result overlay's argument: the attendee who was checked in (key "attendee"). */
internal data class CheckInResultFragmentArgs(val attendee: AttendeeParcelable) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckInResultFragmentArgs {
            // Set before getParcelable so the bundle unparcels AttendeeParcelable with this app's
            // classes.
            bundle.setClassLoader(CheckInResultFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val attendee = bundle.getParcelable<AttendeeParcelable>("attendee")
                ?: throw IllegalArgumentException("Required argument \"attendee\" is missing or null.")
            return CheckInResultFragmentArgs(attendee)
        }
    }
}
