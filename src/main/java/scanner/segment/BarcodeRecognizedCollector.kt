package scanner.segment

import app.loading.LoadingState
import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import kotlinx.coroutines.flow.FlowCollector

class BarcodeRecognizedCollector(
    private val fragment: SegmentScanningFragment
) : FlowCollector<String> {

    /**
     * Every string is forwarded unchanged, so a repeated scan reaches handleBarcode each time.
     */
    override suspend fun emit(value: String) {
        fragment.viewModel.handleBarcode(value)
        // A refused code or one no attendee holds opens no result screen: the next code is read.
        if (fragment.viewModel.loadingState.value == LoadingState.IdleState) fragment.barcodeScanningViewModel.resumeScanning()
    }
}
