/*
 * Asks for the camera options sheet by emitting OpenCameraOptions on the view model's restore
 * events.
 */
package barcodescanner

import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel

class OpenCameraSelector(private val model: BarcodeScanningViewModel) {

    suspend operator fun invoke() {
        model.restoreEvents.emit(CameraAction.OpenCameraOptions)
    }
}
