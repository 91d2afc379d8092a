/*
 * Runs the kiosk's closing screen, fed by the activity-scoped KioskViewModel. Each value from its
 * final-message flow puts the guest's name in the subtitle, cancels any countdown still held and
 * hands kiosk-mode collection to a FinalMessageSubscription. onStop does something only while a
 * countdown is held. It asks the view model to process screen state, then cancels and drops the
 * timer. The screen view is tracked each time the view is created.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.finalMessage

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentKioskFinalMessageBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.callback.FinalMessageSubscription

@AndroidEntryPoint
class KioskFinalMessageFragment: Hilt_KioskFinalMessageFragment(R.layout.fragment_kiosk_final_message) {
    val viewModel: KioskViewModel by activityViewModels()
    val binding: FragmentKioskFinalMessageBinding by viewBinding(FragmentKioskFinalMessageBinding::bind)
    var countdownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses this collector whenever the view drops below STARTED, so
        // messages are applied only while the screen is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The name is trimmed so a missing part leaves no stray space: "Ada" with an empty
            // last name gives "Ada", and two empty names give "".
            viewModel.finalMessageSharedFlow.collect { finalMessage ->
                binding.subtitleTv.text =
                    "${finalMessage.firstName} ${finalMessage.lastName}".trim()
                // An earlier countdown is cancelled before the next one starts, so two timers
                // never run for the same screen.
                countdownTimer?.cancel()
                // The mode's title and content, and the countdown that leaves the screen once it ends
                FinalMessageSubscription(this@KioskFinalMessageFragment).collectKioskMode()
            }
        }
        viewModel.analyticsService.trackScreen(AnalyticsScreen.KioskFinalMessage)
    }

    override fun onStop() {
        // The apply block runs only when a timer is held. Nulling it afterwards keeps a second
        // onStop from calling processScreenState again.
        countdownTimer?.apply {
            viewModel.processScreenState()
            cancel()
            countdownTimer = null
        }
        super.onStop()
    }
}
