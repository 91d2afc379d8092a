package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.finalMessage

import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentKioskFinalMessageBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KioskFinalMessageFragment: Hilt_KioskFinalMessageFragment(R.layout.fragment_kiosk_final_message) {
    private val viewModel: KioskViewModel by activityViewModels()
    private val binding: FragmentKioskFinalMessageBinding by viewBinding(FragmentKioskFinalMessageBinding::bind)
    private var countdownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses below STARTED, which matches onStop cancelling the countdown.
        lifecycleScope.launchWhenStarted {
            viewModel.finalMessageSharedFlow.collect { finalMessage ->
                binding.titleTv.text = finalMessage.title
                // Trimming drops the space left when either name part is empty, so "Ana " becomes
                // "Ana".
                binding.subtitleTv.text =
                    "${finalMessage.firstName} ${finalMessage.lastName}".trim()
                // A new message replaces any running countdown, so two timers never both advance
                // the screen.
                countdownTimer?.cancel()
                // Shows the remaining seconds and leaves the screen once the countdown ends
                countdownTimer = object : CountDownTimer(
                    finalMessage.countdownMillis,
                    DateUtils.SECOND_IN_MILLIS
                ) {
                    // Integer division floors the value: 4999 ms left shows "4".
                    override fun onTick(millisUntilFinished: Long) {
                        binding.countdownTv.text =
                            (millisUntilFinished / DateUtils.SECOND_IN_MILLIS).toString()
                    }

                    override fun onFinish() {
                        // Cleared before advancing so a later onStop does not advance the screen a
                        // second time.
                        countdownTimer = null
                        viewModel.processScreenState()
                    }
                }.start()
            }
        }
        viewModel.analyticsService.trackScreen(AnalyticsScreen.KioskFinalMessage)
    }

    /**
     * Leaving while a countdown is pending advances the screen now instead of waiting for it to
     * finish.
     */
    override fun onStop() {
        countdownTimer?.apply {
            viewModel.processScreenState()
            cancel()
            countdownTimer = null
        }
        super.onStop()
    }
}
