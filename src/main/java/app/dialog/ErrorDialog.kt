package app.dialog

import android.content.Context
import com.draralin.guestlist.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows an error with its title, message and a close button; doOnDisplayed runs once it is shown.
 */
fun Context.showErrorDialog(title: String, message: String, doOnDisplayed: (() -> Unit)?) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.error_dialog_close, null)
        .create()
        .apply { doOnDisplayed?.let { action -> setOnShowListener { action() } } }
        .show()
}
