/*
 * Screen events for code entry: three error kinds, each carrying what its dialog needs, plus an
 * Idle value that is not an error.
 */
package app.entercode

import com.draralin.guestlist.data.models.base.ErrorBase

sealed class CodeScreenEvent {
    sealed class ErrorEvent() : CodeScreenEvent() {
        class FailedAuthEvent(
            val error: ErrorBase.ErrorMessage,
        ) : ErrorEvent()

        class UnhandledErrorEvent(
            val message: String,
        ) : ErrorEvent()



        class NoInternetEvent() : ErrorEvent()
    }

    object Idle : CodeScreenEvent()
}
