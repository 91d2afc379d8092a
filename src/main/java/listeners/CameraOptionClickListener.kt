package listeners

import android.app.Dialog
import android.view.View
import androidx.camera.core.CameraSelector
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment

/**
 * A camera-options button (type 3): the front or back camera button switches the scanner to that
 * lens when another one is in use; the options sheet closes in every case.
 */
class CameraOptionClickListener(
    private val type: Int,
    private val fragment: BarcodeScanningFragment,
    private val dialog: Dialog,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val wanted = if (view.id == R.id.frontCameraBt) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        if (type == 3 && fragment.lensFacing != wanted) fragment.selectCamera()
        dialog.dismiss()
    }
}
