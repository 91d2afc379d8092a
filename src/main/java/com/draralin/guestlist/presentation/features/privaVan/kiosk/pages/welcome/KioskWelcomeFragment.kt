/*
 * Shows the kiosk welcome screen using the KioskViewModel shared across the activity. Once the
 * view exists, it applies system insets and puts a password dialog behind the toolbar's navigation
 * button. It also runs the kiosk mode subscription and, on each kiosk screen state, asks the view
 * model to advance unless the start button is visible.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.welcome

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.FragmentKioskWelcomeBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.kiosk2.KioskModeSubscription
import app.kiosk2.KioskPasswordSubmitHandler
import utils.launchOnViewLifecycle
import kiosk.KioskPasswordDialog

@AndroidEntryPoint
class KioskWelcomeFragment : Hilt_KioskWelcomeFragment(R.layout.fragment_kiosk_welcome) {
    val binding by viewBinding(FragmentKioskWelcomeBinding::bind)
    val viewModel: KioskViewModel by activityViewModels()

    var adapter: KioskPasswordDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scrollView.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(bottom = insets.systemWindowInsetBottom)
            // Returning the insets unconsumed lets other views still receive them.
            insets
        }
        // Created after the binding exists so the navigation click below can show it.
        adapter = KioskPasswordDialog(requireContext(), 2, KioskPasswordSubmitHandler(this))
        binding.toolbar.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
        binding.toolbar.setNavigationOnClickListener {
            adapter?.show()
        }
        launchOnViewLifecycle { KioskModeSubscription(this@KioskWelcomeFragment).subscribe() }
        launchOnViewLifecycle {
            // The emitted value is ignored; each emission only triggers the start-button check.
            viewModel.kioskScreenState.collect {
                ensureStarted()
            }
        }
        // Runs on every view creation, so returning to this page records the screen again.
        viewModel.analyticsService.trackScreen(AnalyticsScreen.KioskStart)
    }

    // Moves on only while the start button is not shown.
    fun ensureStarted() {
        if (!binding.startBt.isVisible) {
            viewModel.processScreenState()
        }
    }
}
