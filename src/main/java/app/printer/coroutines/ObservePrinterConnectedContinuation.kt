/*
 * For each printer-connected emission, launches onPrinterConnected in the main ViewModel's scope,
 * so that call is not cancelled together with this collector.
 */
package app.printer.coroutines

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragment
import kotlinx.coroutines.launch

suspend fun PrinterContainerFragment.observePrinterConnected() {
    printerViewModel.value.printerConnectedFlow.collect {
        val mainViewModel = getViewModel()
        mainViewModel.viewModelScope.launch {
            mainViewModel.onPrinterConnected()
        }
    }
}
