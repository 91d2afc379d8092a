/*
 * Shows a vertical RecyclerView of printer brands and records a screen view for analytics.
 * onViewCreated builds the adapter with a select handler that wraps this fragment and attaches it
 * to the list. It then starts observePrinterBrands through launchOnViewLifecycle.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentSelectPrinterBrandBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle
import app.printer.PrinterBrandAdapter
import app.printer.PrinterBrandSelectHandler
import app.printer.observePrinterBrands

@AndroidEntryPoint
class SelectPrinterBrandFragment : Hilt_SelectPrinterBrandFragment(R.layout.fragment_select_printer_brand) {

    private val binding by viewBinding(FragmentSelectPrinterBrandBinding::bind)
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var printerBrandAdapter: PrinterBrandAdapter

    /**
     * viewModels() scopes this to the fragment, so each fragment instance gets its own
     * PrinterViewModel.
     */
    val viewModel: PrinterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        printerBrandAdapter = PrinterBrandAdapter(requireContext(), PrinterBrandSelectHandler(this))

        binding.rvPrinters.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvPrinters.adapter = printerBrandAdapter

        // Starts after printerBrandAdapter is assigned, which matters if the observer reaches the
        // adapter.
        launchOnViewLifecycle {
            observePrinterBrands()
        }

        // Analytics
        viewModel.analytics.trackScreen(AnalyticsScreen.SelectPrinter)
    }
}
