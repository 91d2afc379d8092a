/*
 * Reads whether the check-in area is active and stores Active or Passive in the status store. If
 * the live check throws, it falls back to the repository's last known value. A failure in that
 * fallback is not caught and propagates.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.CheckInAreaRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.CheckInAreaStatusState

class GetCheckInAreaStatusUseCase(
	private val checkInAreaRepository: CheckInAreaRepository,
	private val checkInAreaStatusStateStore: MutableStore<CheckInAreaStatusState>,
) {

	/**
	 * True maps to Active and false maps to Passive.
	 */
	private fun checkInAreaStatusStateStoreUpdate(isActive: Boolean) {
		if(isActive) {
			checkInAreaStatusStateStore.update(CheckInAreaStatusState.Active)
		} else {
			checkInAreaStatusStateStore.update(CheckInAreaStatusState.Passive)
		}
	}

	suspend operator fun invoke() {
		try {
			val isCheckInAreaActive = checkInAreaRepository.isCheckInAreaActive()
			checkInAreaStatusStateStoreUpdate(isCheckInAreaActive)
		} catch (e: Throwable) {
			// Fall back to the last known status
			val isCheckInAreaActive = checkInAreaRepository.isLastCheckInAreaActive()
			checkInAreaStatusStateStoreUpdate(isCheckInAreaActive)
		}
	}
}
