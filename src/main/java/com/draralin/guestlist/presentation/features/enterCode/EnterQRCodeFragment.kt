/*
 * Sets up the manual code-entry screen, where a code is typed and then checked. The code field's
 * text changes, its editor action and the continue button are all routed to handlers that take
 * this fragment, so the handlers work through its binding and view model. It then starts three
 * observers and logs the screen to analytics. The view model is scoped to this fragment, so its
 * code and state flows last only as long as this fragment does.
 */
package com.draralin.guestlist.presentation.features.enterCode

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.g2_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import app.databinding.EnterCodeBinding
import app.entercode.CodeTextChangedHandler
import app.entercode.ObserveAuthenticationStateCoroutine
import app.entercode.ObserveCodeCoroutine
import app.entercode.ObserveLoadingStateCoroutine
import app.entercode.ValidateCodeAction
import extensions.EditorActionHandler
import extensions.TextChangedWatcher
import utils.launchOnViewLifecycle
import kiosk.ClickDispatcher
import kotlinx.coroutines.launch

class EnterQRCodeFragment : Hilt_EnterQRCodeFragment(R.layout.fragment_enter_qr_code) {

    val viewModel by viewModels<EnterQRCodeViewModel>()
    val binding by viewBinding(EnterCodeBinding::bind)
    /**
     * Left at 0 until onViewCreated loads the black color from resources, which happens before any
     * listener is attached.
     */
    var textColor = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textColor = ContextCompat.getColor(requireContext(), R.color.black)
        g2_2.w0(binding.codeEt, true)
        binding.codeEt.run {
            // Each text change goes to CodeTextChangedHandler, which gets both the fragment and
            // its binding.
            addTextChangedListener(TextChangedWatcher(CodeTextChangedHandler(this@EnterQRCodeFragment, binding)))
            // The keyboard's editor action runs ValidateCodeAction, so pressing the action key on
            // the keyboard can validate the code as well.
            setOnEditorActionListener(EditorActionHandler(this, ValidateCodeAction(this@EnterQRCodeFragment), false))
        }
        // 8 picks this button's handler inside the shared click listener
        binding.continueBt.setOnClickListener(ClickDispatcher(this, 8))
        // This runs in the fragment's lifecycleScope rather than the view's lifecycle, so it can
        // outlive the view, unlike the two observers below.
        lifecycleScope.launch { ObserveAuthenticationStateCoroutine(this@EnterQRCodeFragment)() }
        launchOnViewLifecycle { ObserveCodeCoroutine(this@EnterQRCodeFragment)() }
        launchOnViewLifecycle { ObserveLoadingStateCoroutine(this@EnterQRCodeFragment)() }
        viewModel.analytics.trackScreen(AnalyticsScreen.LoginManually)
    }
}
