/*
 * Pushes one recognized barcode string into the view model's camera event stream when invoked.
 */
package barcodescanner

import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel

class BarcodeRecognizedEmitter(
    private val model: BarcodeScanningViewModel,
    private val barcode: String
) {

    suspend operator fun invoke() {
        model.cameraEvents.emit(barcode)
    }
}
