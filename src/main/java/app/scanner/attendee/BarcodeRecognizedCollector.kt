/*
 * Passes each recognized barcode string, unchanged, to the handleBarcode method of the fragment's
 * view model.
 */
package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import kotlinx.coroutines.flow.FlowCollector

class BarcodeRecognizedCollector(private val fragment: AttendeeScanningFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.viewModel.handleBarcode(value)
    }
}
