/*
 * Shows the kiosk page that follows a check-in. Navigation, password checks and clearing kiosk
 * state go through the activity-scoped KioskViewModel. The fragment-scoped
 * KioskPostCheckInViewModel supplies the "still here" state. Warning shows the prompt and starts a
 * countdown, and Expired navigates back. The action views get one handler that acts directly and
 * one that first asks for the kiosk password. updateActionViewState sets each view's visibility
 * and enabled flag from its post-check-in setting. If onStop comes while a countdown is held, the
 * page is left.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentKioskPostCheckInBinding
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.common.ui.views.KioskPostCheckInActionView
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle
import kiosk.InsetsListener
import kiosk.KioskPasswordDialog
import app.kiosk.postcheckin.StillHereState
import app.kiosk.postcheckin.ClearKioskStateAction
import app.kiosk.postcheckin.PostCheckInCountdownTimer
import app.kiosk.postcheckin.ShowPasswordDialogAndResetAction
import app.kiosk.postcheckin.subscribeOnAttendee
import app.kiosk.postcheckin.subscribeOnKioskMode

@AndroidEntryPoint
class KioskPostCheckInFragment :
    Hilt_KioskPostCheckInFragment(R.layout.fragment_kiosk_post_check_in) {

    val binding: FragmentKioskPostCheckInBinding by viewBinding(
        FragmentKioskPostCheckInBinding::bind
    )

    val viewModel: KioskViewModel by activityViewModels()
    val postCheckInViewModel: KioskPostCheckInViewModel by viewModels()

    var countdownTimer: CountDownTimer? = null
    lateinit var kioskPasswordDialog: KioskPasswordDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.apply {
            setOnApplyWindowInsetsListener(
                InsetsListener(InsetsListener.Orientation.PORTRAIT)
            )
        }

        // The dialog must exist before the click handlers below can use it, because the lateinit
        // field throws if it is read before assignment.
        kioskPasswordDialog = KioskPasswordDialog(requireContext(), 3, null)

        // Confirming presence restarts the inactivity window in the post-check-in view model.
        binding.areYouStillHereContainer.actionBt.setOnClickListener {
            postCheckInViewModel.onStillHereConfirmed()
        }

        binding.cancelBt.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.badgeReprintActionView.apply {
            onEnabledClickListener = ClearKioskStateAction(this@KioskPostCheckInFragment)
            onDisabledClickListener = ShowPasswordDialogAndResetAction(this@KioskPostCheckInFragment)
        }
        binding.myDetailsActionView.apply {
            // Kiosk state is cleared before navigating to check-in with setup required. The
            // password path below repeats these two steps in the same order.
            onEnabledClickListener = {
                viewModel.clearKioskState()
                viewModel.onNavigateToCheckIn(isSetupRequired = true)
            }
            // The same two steps run here only after verifyPasswordThen accepts the entered
            // password.
            onDisabledClickListener = {
                kioskPasswordDialog.show { password ->
                    verifyPasswordThen(password) {
                        viewModel.clearKioskState()
                        viewModel.onNavigateToCheckIn(isSetupRequired = true)
                    }
                }
            }
        }

        launchOnViewLifecycle {
            // A StateFlow replays its current value, so after the view is recreated the prompt and
            // countdown are rebuilt from the present state.
            postCheckInViewModel.stillHereStateFlow.collect { state ->
                binding.areYouStillHereContainer.root.isVisible = state == StillHereState.Warning
                // The prompt counts down the seconds it waits for an answer.
                countdownTimer?.cancel()
                // Active hides the prompt and leaves no timer. Warning shows it and starts a fresh
                // countdown. Expired hides it, leaves no timer and then navigates back below.
                countdownTimer = if (state == StillHereState.Warning) PostCheckInCountdownTimer(this@KioskPostCheckInFragment).start() else null
                if (state == StillHereState.Expired) {
                    viewModel.onBackPressed()
                }
            }
        }
        launchOnViewLifecycle { subscribeOnKioskMode(this@KioskPostCheckInFragment) }
        launchOnViewLifecycle { subscribeOnAttendee(this@KioskPostCheckInFragment) }

        postCheckInViewModel.analytics.trackScreen(AnalyticsScreen.KioskPostCheckIn)
    }

    /**
     * Runs action only when checkPassword accepts the input. Otherwise it puts the
     * invalid-password message on the dialog's password field and does not dismiss the dialog
     * itself.
     */
    fun verifyPasswordThen(
        password: String,
        action: () -> Unit
    ) {
        if (viewModel.checkPassword(password)) {
            action()
        } else {
            kioskPasswordDialog.context.getString(R.string.kiosk_password_dialog_invalid_message)
                .let {
                    kioskPasswordDialog.passwordLayout.error = it
                }
        }
    }

    /**
     * HIDDEN only sets GONE and leaves isEnabled as it was. LOCKED shows the view disabled, and
     * VISIBLE shows it enabled. Any other state leaves the view untouched and yields Unit.
     */
    fun updateActionViewState(
        view: KioskPostCheckInActionView,
        state: KioskMode.Settings.PostCheckIn.State
    ) = when (state) {
        KioskMode.Settings.PostCheckIn.State.HIDDEN -> {
            view.visibility = View.GONE
        }
        KioskMode.Settings.PostCheckIn.State.LOCKED -> {
            view.isEnabled = false
            view.visibility = View.VISIBLE
        }
        KioskMode.Settings.PostCheckIn.State.VISIBLE -> {
            view.isEnabled = true
            view.visibility = View.VISIBLE
        }
        else -> {
            Unit
        }
    }

    override fun onStop() {
        // In the code shown, a timer is held only while the state is Warning. Stopping during the
        // prompt therefore leaves the page instead of waiting for an answer.
        if (countdownTimer != null) {
            viewModel.onBackPressed()
            countdownTimer?.cancel()
            countdownTimer = null
        }
        super.onStop()
    }
}
