/*
 * Applies one printer setting change through the repository and publishes a Result with the option
 * and value to the update store. A thrown error publishes success as false, the same as the
 * repository returning false. If the first store update throws, onFailure replaces that Result
 * with a false one.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption

class UpdatePrinterDeviceSettingUseCase(private val printerRepository: PrinterRepository, private val updatePrinterSettingStateStore: MutableStore<UpdatePrinterSettingState>) {
    suspend operator fun invoke(printerOption: PrinterOption, newValue: Any) {
        runCatching {
            val updateSuccess = printerRepository.updatePrinterDeviceSetting(printerOption, newValue)
            updatePrinterSettingStateStore.update(UpdatePrinterSettingState.Result(updateSuccess, printerOption, newValue))
        }.onFailure {
            updatePrinterSettingStateStore.update(UpdatePrinterSettingState.Result(false, printerOption, newValue))
        }
    }
}
