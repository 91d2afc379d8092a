package app.scanner.attendee

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

/**
 * Dialog listener that restores the camera preview on the barcode scanning view model
 * and then dismisses the dialog.
 */
internal class ScanRetryDialogListener(
    private val fragment: AttendeeScanningFragment,
) : (android.content.DialogInterface) -> Unit {

    override fun invoke(dialog: android.content.DialogInterface) {
        // The preview restore is requested before the dialog is dismissed.
        fragment.barcodeViewModel.tryRestoreCameraPreview()
        dialog.dismiss()
    }
}
