/*
 * A closed set of kiosk-mode outcomes and failures, so a when over them must handle all four
 * cases.
 */
package com.draralin.guestlist.domain.state.states

sealed class ActiveKioskModeEvent {
    object CloseCurrentActive : ActiveKioskModeEvent()
    object FailedGetKioskMode : ActiveKioskModeEvent()
    object FailedCloseCurrentActive : ActiveKioskModeEvent()
    class UnhandledError(
        val throwable: Throwable
    ) : ActiveKioskModeEvent()
}
