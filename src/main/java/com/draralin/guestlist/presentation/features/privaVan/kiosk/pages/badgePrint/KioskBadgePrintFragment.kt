/*
 * Runs the kiosk's badge-print page. It builds a looping grey colour pulse whose frames go to
 * ColorPulseListener, runs that pulse only while the fragment is resumed, and starts observers for
 * attendee check-in and the allowed and not-allowed check-in states. The pulse starts on the first
 * onResume because the fragment lifecycle calls onViewCreated before it.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.badgePrint

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import animations.ColorPulseListener
import kiosk.badgeprint.observers.AllowCheckInStateObserver
import kiosk.badgeprint.observers.AttendeeCheckInObserver
import kiosk.badgeprint.observers.NotAllowCheckInStateObserver
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.FragmentKioskBadgePrintBinding
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import utils.launchOnViewLifecycle

class KioskBadgePrintFragment : Hilt_KioskBadgePrintFragment(R.layout.fragment_kiosk_badge_print) {

    val binding by viewBinding(FragmentKioskBadgePrintBinding::bind)
    val kioskViewModel: KioskViewModel by activityViewModels()
    val printerViewModel: PrinterViewModel by activityViewModels()

    /**
     * Null until onViewCreated builds it, hence the safe calls in onPause and onResume.
     */
    private var animator: ValueAnimator? = null

    override fun onPause() {
        super.onPause()
        // Cancel rather than pause, so the next start begins the pulse again from gray_600.
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        animator?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Endless back-and-forth colour pulse between the two grays
        animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            requireContext().getColor(R.color.gray_600),
            requireContext().getColor(R.color.french_gray),
        ).apply {
            // With REVERSE and INFINITE this is one leg: gray_600 to french_gray takes 1000 ms,
            // and the way back takes another 1000 ms, a 2 s cycle.
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(ColorPulseListener(this@KioskBadgePrintFragment))
        }

        // Like the animator, these observers are set up anew each time the view is recreated.
        launchOnViewLifecycle { AttendeeCheckInObserver(this@KioskBadgePrintFragment).observe() }
        launchOnViewLifecycle { AllowCheckInStateObserver(this@KioskBadgePrintFragment).observe() }
        launchOnViewLifecycle { NotAllowCheckInStateObserver(this@KioskBadgePrintFragment).observe() }
    }
}
