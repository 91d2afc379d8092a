/*
 * Navigation directions to the start_check_in_result action that pass the attendee in a Bundle
 * under the key "attendee"; as a data class, two instances are equal when their attendees are.
 */
package checkin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.common.models.AttendeeParcelable
import java.io.Serializable

internal data class StartCheckInResult(val attendee: AttendeeParcelable) : NavDirections {
    private val resultId: Int = R.id.start_check_in_result

    override val actionId: Int
        get() = resultId

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checked each time arguments is read. A Parcelable type goes in with putParcelable, a
            // Serializable one with putSerializable, and any other type throws
            // UnsupportedOperationException instead of returning a bundle.
            if (Parcelable::class.java.isAssignableFrom(AttendeeParcelable::class.java)) {
                bundle.putParcelable("attendee", this.attendee as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(
                        AttendeeParcelable::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AttendeeParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable("attendee", this.attendee as Serializable?)
            }
            return bundle
        }
}
