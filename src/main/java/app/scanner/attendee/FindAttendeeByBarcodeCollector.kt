package app.scanner.attendee

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

// Emits the first attendee with the scanned barcode, or null if none matches.
@Suppress("UNCHECKED_CAST")
class FindAttendeeByBarcodeCollector<T>(
    private val upstream: FlowCollector<T>,
    private val viewModel: AttendeeScanningViewModel,
) : FlowCollector<List<Attendee>> {
    override suspend fun emit(value: List<Attendee>) {
        // scannedBarcode is read on each emission, so later changes apply. With duplicate barcodes
        // the first wins.
        upstream.emit((value.find { it.barcode == viewModel.scannedBarcode }) as T)
    }
}
