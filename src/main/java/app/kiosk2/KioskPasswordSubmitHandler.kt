/*
 * Handles a submitted kiosk password. A correct password cancels the fragment's dialog and closes
 * kiosk mode in the view model's scope, while a wrong one shows an invalid-password message on the
 * dialog's password field.
 */
package app.kiosk2

import androidx.lifecycle.viewModelScope
import app.kiosk.CloseKioskCoroutine
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.welcome.KioskWelcomeFragment
import kotlinx.coroutines.launch

class KioskPasswordSubmitHandler(private val fragment: KioskWelcomeFragment) : (String) -> Unit {
    override fun invoke(password: String) {
        val viewModel = fragment.viewModel
        if (viewModel.checkPassword(password)) {
            fragment.adapter?.alertDialog?.cancel()
            viewModel.viewModelScope.launch { CloseKioskCoroutine(viewModel).close() }
        } else {
            // Without a dialog there is nowhere to show the error, so the wrong attempt is simply
            // dropped.
            val kioskPasswordDialog = fragment.adapter ?: return
            val string = kioskPasswordDialog.context.getString(R.string.kiosk_password_dialog_invalid_message)
            kioskPasswordDialog.passwordLayout.setError(string)
        }
    }
}
