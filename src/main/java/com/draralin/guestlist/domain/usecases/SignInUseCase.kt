/*
 * Signs an attendee in through the auth repository and reports progress and outcome on two
 * channels. An InProgress event goes out first. On success, the authorized-state store becomes
 * AuthorizedAttendee and then a LoggedIn analytics event is sent, tagged with how the credentials
 * were entered. Any thrown failure is instead mapped to an event on the same event flow.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.data.models.errors.DraralinError
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.models.bodies.SignInBody
import com.draralin.guestlist.domain.repositories.AuthRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AuthState
import java.net.UnknownHostException

class SignInUseCase(
    private val authRepository: AuthRepository,
    private val authAttendeeEventFlow: EventMutableFlow<AuthState.Event>,
    private val authAttendeeStore: MutableStore<AuthState.AuthorizedState>,
    private val analytics: AnalyticsService
) {
    /**
     * How sign-in was started; it only selects the analytics type value.
     */
    enum class Type {
        Manual,
        Scan
    }

    private fun trackSignIn(type: Type) {
        // Manual maps to the Manual parameter and Scan to Qr, so a scanned sign-in is logged with
        // type Qr.
        val eventType = when (type) {
            Type.Manual -> AnalyticsParam.Manual
            Type.Scan -> AnalyticsParam.Qr
        }
        analytics.trackEvent(
            AnalyticsEvent.LoggedIn,
            mapOf(
                AnalyticsParam.Type.text to eventType.text
            )
        )
    }

    suspend operator fun invoke(signInBody: SignInBody, type: Type) {
        authAttendeeEventFlow.update(AuthState.Event.InProgress)
        try {
            // If signIn throws, the store update and tracking below are skipped, so only
            // successful sign-ins are tracked.
            authRepository.signIn(signInBody)
            authAttendeeStore.update(AuthState.AuthorizedState.AuthorizedAttendee)
            trackSignIn(type)
        } catch (throwable: Throwable) {
            // UnknownHostException is reported as no connectivity. Anything that is not a
            // DraralinError becomes UnhandledError.
            when (throwable) {
                is DraralinError -> authAttendeeEventFlow.update(AuthState.Event.FailedAuth(throwable))
                is UnknownHostException -> authAttendeeEventFlow.update(AuthState.Event.NoInternetError)
                else -> authAttendeeEventFlow.update(AuthState.Event.UnhandledError(throwable))
            }
        }
    }
}
