/*
 * Event settings state: either Idle or EventSettingsData holding an EventSettings value.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.EventSettings

sealed class EventSettingState {
    object Idle : EventSettingState()

    data class EventSettingsData(
        val eventSettings: EventSettings,
    ) : EventSettingState()
}
