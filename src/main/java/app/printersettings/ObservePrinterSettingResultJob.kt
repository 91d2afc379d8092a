package app.printersettings

import com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.pages.DeviceSettingsMainFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DeviceSettingsMainFragment.observePrinterSettingResult() {
    viewModel.eventChannelView.collectLatest { result ->
        adapter?.let { adapter ->
            val isChecked = result.value
            val isSuccess = result.isSuccess
            val printerOption = result.printerOption

            // Results for an option type not in the list are dropped.
            val oldOption =
                adapter.options.find { it.optionType == printerOption.optionType } ?: return@collectLatest

            val index = adapter.options.indexOf(oldOption)

            // The listed option (often the very instance the result carries) only takes the new
            // value when the update succeeded
            if (isSuccess) {
                printerOption.value = isChecked
                oldOption.value = isChecked
            }
            // This rebinds after a failure too, so the row is redrawn from the old value, which
            // was left unchanged.
            adapter.notifyItemChanged(index)
        }
    }
}
