/*
 * No kiosk is active, or one is active together with its local password, and a when must cover
 * both.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.KioskMode

sealed class ActiveKioskModeState {
    object NoActiveKiosk : ActiveKioskModeState()
    data class ActiveKioskMode(
        val kioskMode: KioskMode,
        val localPassword: String
    ) : ActiveKioskModeState()
}
