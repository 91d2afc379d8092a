/*
 * Navigation directions for the openScanning action, carrying the scanning type under the "type"
 * key. The bundle is rebuilt on every access of arguments. It stores the type as Parcelable if its
 * class implements that, otherwise as Serializable, and throws UnsupportedOperationException if
 * the class implements neither.
 */
package app.kiosk2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment
import java.io.Serializable

public data class OpenScanningDirections(
    public val type: BarcodeScanningFragment.ScanningType,
) : NavDirections {
    override val actionId: Int = R.id.openScanning

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the class, not on the value, so every type value takes the same
            // branch.
            if (Parcelable::class.java.isAssignableFrom(BarcodeScanningFragment.ScanningType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BarcodeScanningFragment.ScanningType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(BarcodeScanningFragment.ScanningType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "OpenScanning(type=$type)"
}
