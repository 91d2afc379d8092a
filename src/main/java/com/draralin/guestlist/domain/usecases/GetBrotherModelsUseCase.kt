/*
 * Fetches the Brother printer models from the printer repository and publishes them as a
 * BrotherModels state. No exception is caught here, so a failed fetch propagates to the caller and
 * leaves the store unchanged.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.BrotherLabelState

class GetBrotherModelsUseCase(
	private val printerRepository: PrinterRepository,
	private val brotherLabelState: MutableStore<BrotherLabelState>
) {

	suspend operator fun invoke(){
		printerRepository.getBrotherModels().run {
			brotherLabelState.update(BrotherLabelState.BrotherModels(this))
		}
	}
}
