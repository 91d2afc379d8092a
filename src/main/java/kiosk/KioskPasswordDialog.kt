/*
 * Builds a Material alert dialog that asks for a kiosk password, with the message chosen by type,
 * and wires both the keyboard's editor action and text edits to this object. Construction inflates
 * the layout, attaches a watcher that clears errors and an editor-action handler that submits,
 * then creates the dialog with its buttons, cancel, insets and show listeners. onSubmit is read at
 * submit time, so show can swap the callback just before the dialog appears.
 */
package kiosk

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.g2_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.draralin.guestlist.android.R
import extensions.TextChangedWatcher
import extensions.EditorActionHandler

/**
 * type chooses the message text; onSubmit is only the starting callback.
 */
class KioskPasswordDialog(
    val context: Context,
    type: Int,
    onSubmit: ((String) -> Unit)?
) {
    /**
     * Read when a submit happens rather than captured, so a callback set by show governs every
     * later submit.
     */
    var onSubmit: ((String) -> Unit)? = onSubmit
    val passwordEditText: TextInputEditText
    val passwordLayout: TextInputLayout
    val alertDialog: AlertDialog

    init {
        // Inflated without a parent, since the dialog builder hosts the view.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_kiosk_password, null as ViewGroup?, false)
        val passwordTil: TextInputLayout = inflate.findViewById(R.id.passwordTil)
        passwordLayout = passwordTil
        val passwordEt: TextInputEditText = inflate.findViewById(R.id.passwordEt)
        // Any edit clears a previously shown error, so a rejected password's message disappears as
        // the user retypes.
        passwordEt.addTextChangedListener(TextChangedWatcher(ClearErrorAction(this)))
        // The keyboard's editor action submits the field's current text through whatever onSubmit
        // holds at that moment.
        passwordEt.setOnEditorActionListener(EditorActionHandler(passwordEt, SubmitPasswordAction(this, passwordEt), false))
        passwordEditText = passwordEt
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context).setView(inflate)
        materialAlertDialogBuilder.setTitle(R.string.kiosk_password_dialog_title)
        // type: 1 = set a password, 2 = check the password, 3 = unlock a feature
        val messageResId: Int = when (type) {
            // Type 0 throws NullPointerException and any other value outside 1 to 3 throws
            // NoWhenBranchMatchedException, so only those three types build a dialog.
            0 -> throw NullPointerException()
            1 -> {
                R.string.kiosk_password_dialog_message_set
            }
            2 -> {
                R.string.kiosk_password_dialog_message_check
            }
            3 -> {
                R.string.kiosk_password_dialog_message_unlock_feature
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val alertDialogBuilderSetMessage = materialAlertDialogBuilder.setMessage(messageResId)
        // The positive button gets no click listener when the dialog is built.
        alertDialogBuilderSetMessage.setPositiveButton(R.string.kiosk_password_dialog_positive, null as DialogInterface.OnClickListener?)
        alertDialogBuilderSetMessage.setNegativeButton(R.string.kiosk_password_dialog_negative, NoOpClickListener())
        alertDialogBuilderSetMessage.setOnCancelListener(OnCancelListenerAdapter(this, 0))
        val materialAlertDialogBuilderSetOnCancelListener = alertDialogBuilderSetMessage
        val alertDialogCreate = materialAlertDialogBuilderSetOnCancelListener.create()
        val alertDialogWindow = alertDialogCreate.getWindow()
        if (alertDialogWindow != null) {
            // Insets are handled on the window's decor view; this step is skipped when the dialog
            // has no window.
            alertDialogWindow.decorView.setOnApplyWindowInsetsListener(WindowInsetsListener(alertDialogWindow))
        }
        alertDialogCreate.setOnShowListener(ShowListener(this))
        alertDialog = alertDialogCreate
    }

    /**
     * Defaults to the current callback, so show() keeps it while show(callback) replaces it before
     * the dialog opens.
     */
    fun show(onSubmit: ((String) -> Unit)? = this.onSubmit) {
        this.onSubmit = onSubmit
        alertDialog.show()
        g2_2.w0(passwordEditText, true)
    }
}
