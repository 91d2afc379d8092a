/*
 * Looks up a Brother printer and its labels from a given model name and IP address. It publishes
 * either the result or the error to the label-state store.
 */
package com.draralin.guestlist.domain.usecases

import app.printer.brother.BrotherPrinterManager
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import logging.Logger

class GetBrotherLabelListManualUseCase(
	private val brotherPrinterService: BrotherPrinterManager,
	private val brotherLabelListState: MutableStore<BrotherLabelState>) {

	operator fun invoke(
		modelName: String,
		ip: String
	) {
		try {
			BrotherPrinterManager.findPrinterAndLabels(modelName, ip).run {
				brotherLabelListState.update(BrotherLabelState.BrotherLabelList(this))
			}
		} catch (error: Throwable) {
			// Any throwable from the lookup is logged and stored as an Error state, and nothing is
			// rethrown.
			Logger.error(error)
			brotherLabelListState.update(BrotherLabelState.Error(error))
		}
	}

}
