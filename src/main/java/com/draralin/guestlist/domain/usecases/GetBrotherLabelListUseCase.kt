/*
 * Picks the label size names that fit a Brother printer's model and publishes the printer with
 * those names to the label-state store. A missing model or any other throwable ends in an Error
 * state instead.
 */
package com.draralin.guestlist.domain.usecases

import app.printer.brother.BrotherPrinterManager
import com.obvovan.sdk.lmprinter.PrinterModel
import com.draralin.guestlist.data.models.errors.PrinterNotSupportedException
import com.draralin.guestlist.domain.models.printer.BrotherPrinter
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.state.states.PrinterAndLabels
import app.label.LabelSizeNames

class GetBrotherLabelListUseCase(
	private val brotherPrinterService: BrotherPrinterManager,
	private val brotherLabelListState: MutableStore<BrotherLabelState>,
) {

	operator fun invoke(printer: BrotherPrinter) {

		try {
			val printterModel = printer.printerModel

			// A null model is thrown as PrinterNotSupportedException so that the catch below turns
			// it into an Error state.
			if (printterModel == null) {
				throw PrinterNotSupportedException()
			} else {
				var labels = LabelSizeNames.labelNames

				// QL_1115NWB gets the extended names, QL_1110NWB and QL_1100 the standard ones,
				// and every other model the compact set. For example, a QL_1100 yields
				// LabelSizeNames.labelNames.
				labels = when (printterModel) {
					PrinterModel.QL_1115NWB -> LabelSizeNames.extendedLabelNames
					PrinterModel.QL_1110NWB, PrinterModel.QL_1100 -> LabelSizeNames.labelNames
					else -> LabelSizeNames.compactLabelNames
				}

				// Only the values are kept, in the collection's iteration order.
				val labelsNames = labels.values.toList()

				PrinterAndLabels(
					printer= printer,
					labels = labelsNames
				).run {
					brotherLabelListState.update(BrotherLabelState.BrotherLabelList(this))
				}
			}
		}catch (err: Throwable) {
			brotherLabelListState.update(BrotherLabelState.Error(err))
		}
	}
}
