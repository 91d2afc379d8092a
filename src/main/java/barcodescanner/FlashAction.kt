/*
 * Requests a torch toggle by emitting ToggleFlash into the view model's restore event stream.
 */
package barcodescanner

import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel

class FlashAction(private val model: BarcodeScanningViewModel) {

    suspend operator fun invoke() {
        model.restoreEvents.emit(CameraAction.ToggleFlash)
    }
}
