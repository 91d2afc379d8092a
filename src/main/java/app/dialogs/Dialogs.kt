package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.draralin.guestlist.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** An information dialog with a close button; onDismiss runs when it goes away. */
fun Activity.showInfoDialog(title: String, message: String, onDismiss: (() -> Unit)?) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.error_dialog_close) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onDismiss?.invoke() }
        .show()
}

/** A dialog with one action button that gets the dialog; onDismiss runs when it goes away. */
fun Activity.showDialogWithAction(
    title: String,
    message: String,
    actionLabel: String,
    onDismiss: (() -> Unit)?,
    action: (DialogInterface) -> Unit
) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(actionLabel) { dialog, _ -> action(dialog) }
        .setNegativeButton(R.string.error_dialog_close) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onDismiss?.invoke() }
        .show()
}

/** Shows a dialog that can't be cancelled and suspends until its action button was pressed. */
suspend fun Activity.showDialogAndAwait(title: String, message: String, actionLabel: String, action: () -> Unit) =
    suspendCancellableCoroutine { continuation ->
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(actionLabel) { _, _ ->
                action()
                if (continuation.isActive) continuation.resume(Unit)
            }
            .show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }

/** The text shown for an error. */
fun Context.getErrorMessage(error: Throwable?): String = error?.message ?: getString(R.string.print_failed)

/** Opens this app's system settings page, where its permissions are granted. */
fun Activity.openPrinterSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}
