/*
 * Collects the camera event flow from the fragment's barcode view model and hands every emitted
 * string to the barcode-recognized collector, suspending for as long as collection continues.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel

class BarcodeRecognizedObserver(private val fragment: AttendeeScanningFragment) {

    suspend fun observe() {
        fragment.barcodeViewModel.cameraEventsFlow
            .collect(BarcodeRecognizedCollector(fragment))
    }
}
