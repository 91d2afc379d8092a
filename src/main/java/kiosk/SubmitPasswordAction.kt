/*
 * Passes the field's current text to the dialog's current submit callback, and does nothing when
 * none is set.
 */
package kiosk

import com.google.android.material.textfield.TextInputEditText

class SubmitPasswordAction(
    val dialog: KioskPasswordDialog,
    val passwordField: TextInputEditText
) : () -> Unit {
    override fun invoke() {
        dialog.onSubmit?.invoke(passwordField.getText().toString())
    }
}
