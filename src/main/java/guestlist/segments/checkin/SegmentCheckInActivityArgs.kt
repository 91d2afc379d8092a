/*
 * Holds the navigation argument for the segment check-in screen and rebuilds it from a Bundle,
 * rejecting a missing or null segment_id.
 */
package guestlist.segments.checkin

import android.os.Bundle
import androidx.navigation.NavArgs

data class SegmentCheckInActivityArgs(
    @JvmField
    val segmentId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SegmentCheckInActivityArgs {
            bundle.setClassLoader(SegmentCheckInActivityArgs::class.java.classLoader)
            // A missing key and a key present with a null value are checked separately, and each
            // throws IllegalArgumentException with its own message.
            if (!bundle.containsKey("segment_id")) {
                throw IllegalArgumentException("Required argument \"segment_id\" is missing and does not have an android:defaultValue")
            }
            val segmentId = bundle.getString("segment_id")
                ?: throw IllegalArgumentException("Argument \"segment_id\" is marked as non-null but was passed a null value.")
            return SegmentCheckInActivityArgs(segmentId)
        }
    }
}
