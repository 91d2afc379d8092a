/*
 * Sets up the login screen. On creation it starts observability setup, takes the navigation
 * controller from the host fragment at R.id.login_content, and starts three lifecycle-bound
 * coroutines that run the attendee, kiosk-mode and unauthorized state handlers. It then records
 * the InitialLogin screen view through the view model's analytics.
 */
package com.draralin.guestlist.presentation.features.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import ib.BaseActivity
import ib.handleAttendeeState
import ib.handleKioskModeState
import ib.handleUnauthorizedState
import y9.ObservabilityProvider
import y9.initialiseObservability
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginActivity: BaseActivity(0) {

    private val viewModel: LoginActivityViewModel by viewModels()

    private lateinit var navHost: NavController

    @Inject
    lateinit var initialiseObservabilityProvider: ObservabilityProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on the provider's own scope instead of lifecycleScope, so destroying the activity
        // does not cancel it.
        initialiseObservabilityProvider.scope.launch {
            initialiseObservability(initialiseObservabilityProvider)
        }

        // Throws if no NavHostFragment sits at R.id.login_content.
        navHost = (supportFragmentManager.findFragmentById(R.id.login_content) as NavHostFragment).navController

        // launchWhenStarted pauses the block while the activity is below STARTED. Each handler
        // gets its own coroutine, so one long-running collector cannot hold up the others.
        lifecycleScope.launchWhenStarted {
            handleAttendeeState()
        }

        lifecycleScope.launchWhenStarted { handleKioskModeState() }
        lifecycleScope.launchWhenStarted { handleUnauthorizedState() }


        viewModel.analytics.trackScreen(AnalyticsScreen.InitialLogin)
    }
}
