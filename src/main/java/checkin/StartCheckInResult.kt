package checkin

import android.os.Bundle
import android.os.Parcelable
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.common.models.AttendeeParcelable
import java.io.Serializable
import p4.w_2

internal data class StartCheckInResult(val attendee: AttendeeParcelable) : w_2 {
    private val resultId: Int = R.id.start_check_in_result

    override fun a(): Int = resultId

    override fun c(): Bundle {
        val bundle = Bundle()
        // Parcelable is tried before Serializable. The check uses the declared class, so every
        // instance takes the same branch.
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
