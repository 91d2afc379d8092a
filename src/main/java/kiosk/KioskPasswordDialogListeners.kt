package kiosk

import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog

/** The dialog's negative button: the dialog closes itself, nothing else happens. */
class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}

/** A cancelled password dialog (negative button, back, outside tap) starts empty next time. */
class OnCancelListenerAdapter(private val dialog: KioskPasswordDialog, private val kind: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(d: DialogInterface?) {
        dialog.passwordEditText.setText("")
        dialog.passwordLayout.error = null
    }
}

/** Lets the dialog's window keep the system insets (so the keyboard does not cover the field). */
class WindowInsetsListener(private val window: Window) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets = v.onApplyWindowInsets(insets)
}

/**
 * Once shown, the positive button submits the typed password; the dialog stays open while the
 * field shows an error (a wrong password), and closes otherwise.
 */
class ShowListener(private val dialog: KioskPasswordDialog) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {
                SubmitPasswordAction(dialog, dialog.passwordEditText)()
                if (dialog.passwordLayout.error == null) dialog.alertDialog.cancel()
            }
    }
}
