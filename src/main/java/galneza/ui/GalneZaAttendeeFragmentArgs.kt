/*
 * Reads the required "segment_id" string from a navigation Bundle and wraps it in a NavArgs data
 * class.
 */
package galneza.ui

import android.os.Bundle

data class GalneZaAttendeeFragmentArgs(val segmentId: String) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalneZaAttendeeFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(GalneZaAttendeeFragmentArgs::class.java.classLoader)

            // A missing key and a key mapped to null both throw IllegalArgumentException, so the
            // !! below cannot fail.
            val segmentId: String? = if (bundle.containsKey("segment_id")) {
                bundle.getString("segment_id") ?: throw IllegalArgumentException("Argument \"segment_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"segment_id\" is missing and does not have an android:defaultValue")
            }
            return GalneZaAttendeeFragmentArgs(segmentId!!)
        }
    }
}
