package ib

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.login.LoginActivity
import com.draralin.guestlist.presentation.features.login.LoginActivityViewModel
import com.draralin.guestlist.presentation.features.main.MainActivity
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity

private val LoginActivity.loginViewModel
    get() = ViewModelProvider(this)[LoginActivityViewModel::class.java]

/**
 * A stored sign-in opens the main screen in place of the sign-in screen.
 */
suspend fun LoginActivity.handleAttendeeState() {
    loginViewModel.attendeeFlow.collect {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

/**
 * A stored sign-in with an active kiosk mode opens the kiosk in place of the sign-in screen.
 */
suspend fun LoginActivity.handleKioskModeState() {
    loginViewModel.kioskModeFlow.collect {
        startActivity(Intent(this, KioskActivity::class.java))
        finish()
    }
}

/**
 * Without a stored sign-in the sign-in screen stays, back at its first page.
 */
suspend fun LoginActivity.handleUnauthorizedState() {
    loginViewModel.unauthorizedFlow.collect {
        findNavController(R.id.login_content).popBackStack(R.id.loginFragment, false)
    }
}
