/*
 * Reacts to printer failures reported by the view model. When the PrinterError wraps a
 * WriteStoragePermissionException, the fragment shows a dialog with a settings action, and
 * separate listeners handle the positive button and dismissal. Any other error opens the scan
 * result screen in its printer-error state.
 */
package app.scanner.attendee

import com.draralin.guestlist.android.R
import com.draralin.guestlist.data.models.errors.PrinterError
import com.draralin.guestlist.data.models.errors.WriteStoragePermissionException
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import kotlinx.coroutines.flow.FlowCollector

internal class PrintErrorObserver(private val fragment: AttendeeScanningFragment) {

    suspend fun observe() {
        fragment.viewModel.printError.collect(PrintErrorCollector(fragment))
    }
}

private class PrintErrorCollector(private val fragment: AttendeeScanningFragment) :
    FlowCollector<PrinterError> {

    override suspend fun emit(error: PrinterError) {
        val receivedError = error.error
        // The type check also smart-casts receivedError, so getErrorMessage receives the
        // permission exception itself.
        if (receivedError is WriteStoragePermissionException) {
            fragment.requireContext().showPrintErrorDialog(
                title = fragment.resources.getString(com.draralin.guestlist.android.R.string.print_failed),
                message = fragment.requireContext().getErrorMessage(receivedError),
                positiveButtonText = fragment.getString(R.string.settings),
                positiveButtonListener = ScanRetryDialogListener(fragment),
                dismissListener = DialogDismissListener(fragment)
            )
        } else {
            // No attendee payload is passed here, unlike the check-in and check-out launches.
            ScanResultActivity.start(
                fragment.requireActivity(),
                ScanResultActivity.ScanResultState.PRINTER_ERROR
            )
        }
    }
}
