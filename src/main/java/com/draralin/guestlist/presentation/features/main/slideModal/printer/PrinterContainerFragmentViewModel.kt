/*
 * Turns the Brother label store into a stream of printer-and-labels values, passing on only its
 * list states, and keeps the two label use cases as public properties.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer

import base.BaseViewModel
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.state.states.PrinterAndLabels
import com.draralin.guestlist.domain.usecases.printer.UpdateBrotherLabelSizeUseCase
import com.draralin.guestlist.domain.usecases.printer.UpdateBrotherLabelStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The store is read only to build the flow below.
 */
class PrinterContainerFragmentViewModel(
    val updateLabelSizeUseCase: UpdateBrotherLabelSizeUseCase,
    val updateLabelStateUseCase: UpdateBrotherLabelStateUseCase,
    brotherLabelState: Store<BrotherLabelState>
) : BaseViewModel() {

    /**
     * Non-list states are skipped, so collectors get nothing until a BrotherLabelList arrives;
     * each list state then yields its printerAndLabels.
     */
    val printerAndLabelsFlow: Flow<PrinterAndLabels> = brotherLabelState.asFlow()
        .filterIsInstance<BrotherLabelState.BrotherLabelList>()
        .map { it.printerAndLabels }
}
