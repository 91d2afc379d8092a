/*
 * Either idle or holding the list of kiosk modes, compared by value.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.KioskMode

sealed class KioskModesState {
    object Idle : KioskModesState()
    data class KioskModesList(val kioskModes: List<KioskMode>) : KioskModesState()
}
