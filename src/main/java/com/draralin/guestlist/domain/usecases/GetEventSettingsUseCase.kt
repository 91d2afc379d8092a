/*
 * Collects the event settings flow from the repository and publishes each emitted value as
 * EventSettingsData in the store.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.EventSettingsRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.EventSettingState

class GetEventSettingsUseCase(
	private val eventSettingsRepository: EventSettingsRepository,
	private val eventSettingState: MutableStore<EventSettingState>,
) {

	suspend operator fun invoke() {
		// collect suspends until the flow completes, so invoke returns only after the last
		// emission, or throws if the flow fails.
		eventSettingsRepository.getEventSettings().collect {
			eventSettingState.update(EventSettingState.EventSettingsData(it)) }
	}

}
