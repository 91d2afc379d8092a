package app.printer

import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SelectPrinterBrandFragment

suspend fun SelectPrinterBrandFragment.observePrinterBrands() {
    // Suspends while the flow is collected; each emission replaces the adapter's brands and redraws the list.
    viewModel.brandListFlow.collect {
        printerBrandAdapter.brands = it
        printerBrandAdapter.notifyDataSetChanged()
    }
}
