/*
 * Shows the badge-print screen with its message text pulsing between two gray tones. The animator
 * is built once the view exists, and its running follows the resume and pause callbacks, so the
 * text animates only while the fragment is resumed.
 */
package com.draralin.guestlist.presentation.features.common

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentBadgePrintBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BadgePrintFragment : Hilt_BadgePrintFragment(R.layout.fragment_badge_print) {

    private val binding by viewBinding(FragmentBadgePrintBinding::bind)

    /**
     * Null until onViewCreated; onResume comes after onViewCreated in the fragment lifecycle, so
     * the first start finds it set.
     */
    private var animator : ValueAnimator? = null
    override fun onPause() {
        super.onPause()
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // After cancel(), start() begins again from colorFrom rather than continuing from the
        // colour reached before the pause.
        animator?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorFrom = requireContext().getColor(R.color.gray_600)
        val colorTo = requireContext().getColor(R.color.french_gray)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = 1_000L // milliseconds
        // With REVERSE and 1,000 ms per pass, one full gray_600 → french_gray → gray_600 cycle
        // takes 2,000 ms and repeats until cancelled.
        colorAnimation.repeatCount = ValueAnimator.INFINITE
        colorAnimation.repeatMode = ValueAnimator.REVERSE
        colorAnimation.addUpdateListener { animator -> binding.messageTv.setTextColor(animator.animatedValue as Int) }
        animator = colorAnimation
    }

}
