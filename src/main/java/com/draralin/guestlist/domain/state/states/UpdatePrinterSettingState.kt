/*
 * Outcome of changing a printer setting: Idle, or a Result reporting success, the option changed
 * and its value.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.presentation.common.models.printer.PrinterOption

sealed class UpdatePrinterSettingState {

    object Idle: UpdatePrinterSettingState()

    /**
     * The value is typed Any, so readers must check or cast it for each option.
     */
    data class Result(
        val isSuccess: Boolean,
        val printerOption: PrinterOption,
        val value: Any
    ): UpdatePrinterSettingState()

}
