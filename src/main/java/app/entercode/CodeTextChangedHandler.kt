/*
 * Acts as a text-change callback that copies each edit into the view model's code and clears any
 * failed-code styling on the input.
 */
package app.entercode

import app.databinding.EnterCodeBinding
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeFragment

class CodeTextChangedHandler(
    private val fragment: EnterQRCodeFragment,
    private val binding: EnterCodeBinding,
) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        with(fragment) {
            viewModel.code.value = text.toString()
            // The qualified binding is the handler's own binding, not the fragment's member of the
            // same name.
            this@CodeTextChangedHandler.binding.textInputLayout.error = null
            this@CodeTextChangedHandler.binding.codeEt.setTextColor(textColor)

        }
    }
}
