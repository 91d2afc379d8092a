package app.scanner.attendee

import android.content.Context
import android.content.DialogInterface
import com.draralin.guestlist.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A print error with a button for what to do next; closing it any way runs dismissListener. */
internal fun Context.showPrintErrorDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    positiveButtonListener: (DialogInterface) -> Unit,
    dismissListener: (DialogInterface) -> Unit,
) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ -> positiveButtonListener(dialog) }
        .setOnDismissListener { dismissListener(it) }
        .show()
}

/** The text of a print error, or the plain "printing failed" when it has none. */
internal fun Context.getErrorMessage(error: Throwable?): String = error?.message ?: getString(R.string.print_failed)
