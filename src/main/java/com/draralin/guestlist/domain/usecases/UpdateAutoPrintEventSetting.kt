/*
 * Saves the event's auto-print flag by passing the given value straight to the event settings
 * repository.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.EventSettingsRepository

class UpdateAutoPrintEventSetting(
    private val eventSettingsRepository: EventSettingsRepository,
) {
    suspend operator fun invoke(autoPrint: Boolean) {
        eventSettingsRepository.updateAutoPrintSetting(autoPrint)
    }
}
