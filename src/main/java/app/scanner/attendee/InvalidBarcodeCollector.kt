package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity.ScanResultState
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

/**
 * Collects the invalid-barcode events of the fragment's view model.
 *
 * Intent: launches [ScanResultActivity] with [ScanResultState.INVALID_BARCODE] for every event.
 */
internal object InvalidBarcodeCollector {
    /**
     * Suspends for the flow's lifetime and starts one result screen for each invalid barcode.
     */
    suspend fun collect(fragment: AttendeeScanningFragment) {
        fragment.viewModel.invalidBarcode.collect {
            // requireActivity throws if the fragment is detached at that moment.
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultState.INVALID_BARCODE,
            )
        }
    }
}
