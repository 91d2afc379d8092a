/*
 * Keeps the code field and the continue button in step with the view model's code.
 */
package app.entercode

import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeFragment

class ObserveCodeCoroutine(
    private val fragment: EnterQRCodeFragment,
) {
    suspend operator fun invoke() {
        with(fragment) {
            viewModel.codeView.collect { code ->
                if (code != binding.codeEt.text.toString()) binding.codeEt.setText(code)
                // Blank means empty or whitespace only, so "   " keeps the button disabled.
                binding.continueBt.isEnabled = !code.isBlank()
            }
        }
    }
}
