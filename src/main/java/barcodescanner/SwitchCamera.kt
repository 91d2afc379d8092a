/*
 * Emits Close on the view model's restore events, which the collector turns into
 * fragment.selectCamera().
 */
package barcodescanner

import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel

class SwitchCamera(private val model: BarcodeScanningViewModel) {

    suspend operator fun invoke() {
        model.restoreEvents.emit(CameraAction.Close)
    }
}
