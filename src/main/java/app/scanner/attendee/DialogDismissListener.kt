package app.scanner.attendee

import app.util.handleDialogDismiss

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment

/**
 * Dialog listener that dismisses the dialog and, while the fragment is attached,
 * hands its activity to [handleDialogDismiss].
 */
internal class DialogDismissListener(
    private val fragment: AttendeeScanningFragment,
) : (android.content.DialogInterface) -> Unit {

    override fun invoke(dialog: android.content.DialogInterface) {
        // The dialog is dismissed first, whether or not the fragment is still attached.
        dialog.dismiss()
        // activity is null once the fragment is detached, and then handleDialogDismiss is skipped.
        fragment.activity?.let {
            handleDialogDismiss(it)
        }
    }
}
