/*
 * Closed set of kiosk-mode fetch outcomes: nothing yet, a fetched mode, a failed fetch, or an
 * unexpected throwable carried for handling.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.KioskMode

sealed class KioskModesEvent {
    object Nothing : KioskModesEvent()

    class GetKioskMode(
            val kioskMode: KioskMode
    ) : KioskModesEvent()

    object FailedGetKioskMode : KioskModesEvent()

    class UnhandledError(val throwable: Throwable) : KioskModesEvent()
}
