/*
 * Runs the kiosk screen. It finds the navigation controller inside the kiosk_content
 * NavHostFragment, then starts four observers in lifecycleScope, each given this activity. While
 * the activity is resumed, the kiosk view model holds a single attendee-update job in its own
 * scope; pausing cancels that job and resuming replaces it. Back presses are ignored, and the
 * navigation bar is hidden whenever the window gains focus.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import app.kiosk.FetchFailureObserver
import app.kiosk.KioskBaseActivity
import app.kiosk.KioskCloseFailureObserver
import app.kiosk.KioskCloseObserver
import app.kiosk.KioskStepObserver
import app.kiosk.UpdateAttendeesCoroutine
import kotlinx.coroutines.launch

class KioskActivity : KioskBaseActivity(R.layout.view_kiosk_container) {

    val kioskViewModel: KioskViewModel by viewModels()
    val scanningViewModel: AttendeeScanningViewModel by viewModels()

    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate so the layout and its NavHostFragment exist. The cast throws
        // if kiosk_content holds another fragment type.
        navController = (supportFragmentManager.findFragmentById(R.id.kiosk_content) as NavHostFragment).navController as NavHostController

        // launchWhenStarted suspends each observer while the activity is below the started state
        // and cancels it when the activity is destroyed.
        lifecycleScope.launchWhenStarted { KioskStepObserver(this@KioskActivity).observe() }

        lifecycleScope.launchWhenStarted { FetchFailureObserver(this@KioskActivity).observe() }

        lifecycleScope.launchWhenStarted { KioskCloseObserver(this@KioskActivity).observe() }

        lifecycleScope.launchWhenStarted { KioskCloseFailureObserver(this@KioskActivity).observe() }
    }

    override fun onPause() {
        super.onPause()
        // The job lives in viewModelScope, so without this it would keep updating attendees while
        // the kiosk is in the background.
        kioskViewModel.job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val model = kioskViewModel
        // Cancelling first ensures repeated resumes never leave two update loops running.
        model.job?.cancel()
        model.job = model.viewModelScope.launch { UpdateAttendeesCoroutine(model)() }
    }

    override fun onBackPressed() {
        // placeholder to prevent physical back button press in application
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * hide navigation bar; uses the WindowInsetsController on Android R (api level 30) and above
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val decorView: View = window.decorView
                // Before the first layout pass, hiding waits for a layout change. The listener
                // removes itself, so it fires only once per focus gain.
                if (!ViewCompat.isLaidOut(decorView) || decorView.isLayoutRequested) {
                    decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            view.windowInsetsController?.hide(WindowInsets.Type.navigationBars())
                        }
                    })
                } else {
                    decorView.windowInsetsController?.hide(WindowInsets.Type.navigationBars())
                }
            } else {
                // Below API 30, the deprecated flags hide the bar. IMMERSIVE_STICKY lets a swipe
                // reveal it briefly. LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION keeps content from
                // shifting when it appears.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }
    }
}
