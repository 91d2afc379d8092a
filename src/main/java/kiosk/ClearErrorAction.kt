/*
 * Clears the password field's error each time it receives changed text.
 */
package kiosk

class ClearErrorAction(
    val dialog: KioskPasswordDialog
) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        dialog.passwordLayout.setError(null)
    }
}
