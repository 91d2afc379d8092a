/*
 * Collects the view model's screen events and shows an error for each error kind. A failed or
 * unhandled auth marks the code field red and opens a dialog. For a failed auth the dialog uses
 * the server error's key and message. For an unhandled error it uses a server error title and the
 * exception text. A lost connection opens only an offline dialog and leaves the field styling
 * untouched.
 */
package app.entercode

import androidx.compose.ui.platform.g2_2
import androidx.core.content.ContextCompat
import app.dialog.showErrorDialog
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeFragment

class ObserveAuthenticationStateCoroutine(
    private val fragment: EnterQRCodeFragment,
) {
    suspend operator fun invoke() {
        with(fragment) {
            viewModel.stateView.collect { response ->
                when (response) {
                    is CodeScreenEvent.ErrorEvent.FailedAuthEvent -> {
                        // A single space is non-empty, so it switches on the layout's error state
                        // while showing no visible message text.
                        binding.textInputLayout.error = " "
                        binding.codeEt.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.crimson)
                        )
                        // With context?., nothing is shown once the fragment is detached.
                        context?.showErrorDialog(
                            response.error.key,
                            response.error.message,
                            doOnDisplayed = {
                                g2_2.w0(binding.codeEt, true)
                            }
                        )
                    }
                    is CodeScreenEvent.ErrorEvent.UnhandledErrorEvent -> {
                        binding.textInputLayout.error = " "
                        binding.codeEt.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.crimson)
                        )
                        context?.showErrorDialog(
                            getString(R.string.server_error),
                            response.message,
                            doOnDisplayed = {
                                g2_2.w0(binding.codeEt, true)
                            }
                        )
                    }
                    is CodeScreenEvent.ErrorEvent.NoInternetEvent -> {
                        // Unlike the branches above, requireContext throws if the fragment is
                        // detached at this point.
                        requireContext().showErrorDialog(
                            getString(R.string.device_offline_dialog_title),
                            getString(R.string.device_offline_dialog_message),
                            doOnDisplayed = null
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
