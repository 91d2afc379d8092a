/*
 * Rebuilds the scanner's arguments from the bundle that navigation passes in, failing at once if
 * the required mode is not there.
 */
package com.draralin.guestlist.presentation.features.scanner.base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The scanner's arguments: the mode, under the key "type".
 */
data class BarcodeScanningArgs(val scanningType: BarcodeScanningFragment.ScanningType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeScanningArgs {
            // Sets this class's loader on the bundle before reading, so the Serializable mode can
            // be resolved when the bundle is unparcelled.
            bundle.setClassLoader(BarcodeScanningArgs::class.java.classLoader)
            // A missing key and a value of another type both become null through the safe cast,
            // and both end in the IllegalArgumentException.
            val type = bundle.getSerializable("type") as? BarcodeScanningFragment.ScanningType
                ?: throw IllegalArgumentException("Required argument \"type\" is missing or null")
            return BarcodeScanningArgs(type)
        }
    }
}
