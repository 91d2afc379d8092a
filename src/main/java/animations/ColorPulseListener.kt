package animations

import android.animation.ValueAnimator
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.badgePrint.KioskBadgePrintFragment

/** Gives the badge printing page's message each colour of the pulse animation. */
class ColorPulseListener(private val fragment: KioskBadgePrintFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view ?: return
        fragment.binding.titleTv.setTextColor(animation.animatedValue as Int)
    }
}
