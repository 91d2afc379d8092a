package app.kiosk2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.welcome.KioskWelcomeFragment

/**
 * Starts the guest's session from the welcome page: the start button (0), or, when the mode hides
 * it, a tap on the background (1) or on the info button (2).
 */
class KioskClickListener(private val fragment: KioskWelcomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.viewModel.processScreenState()
}

/** The exit button (shown when the start button is hidden): asks for the password to leave (1). */
class KioskActionClickListener(private val fragment: KioskWelcomeFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.adapter?.show()
    }
}

/** A tap on the welcome message starts the session when the start button is hidden. */
class KioskTouchListener(private val fragment: KioskWelcomeFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) fragment.viewModel.processScreenState()
        return false
    }
}
