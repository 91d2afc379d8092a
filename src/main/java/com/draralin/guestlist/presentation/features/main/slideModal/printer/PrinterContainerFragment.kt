package com.draralin.guestlist.presentation.features.main.slideModal.printer

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.LinearSecondBinding
import app.printer.coroutines.PrinterNavListener
import app.printer.coroutines.observePrinterLabelList
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class PrinterContainerFragment : BaseAlwaysNewModalFragment(R.layout.fragment_printer_container) {

    val binding by viewBinding(LinearSecondBinding::bind)

    // Back is only handled here while the brand picker is shown
    override fun shouldHandleBack(): Boolean = navController.currentDestination?.id == R.id.selectPrinterBrand

    override fun getNavHostId(): Int = R.id.printerContent

    // Back on the brand picker closes the drawer as the X does
    override fun getCloseAction(): () -> Unit = { closeFragment() }

    val printerContainerViewModel: PrinterContainerFragmentViewModel by viewModels()

    val printerViewModel: PrinterViewModel by viewModels()

    fun applyNavigationIcon() {
        binding.includeSlideModalToolbar.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_left_24_gray_600)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon is reapplied on every destination except the brand picker; arriving there
        // leaves the toolbar icon untouched.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.selectPrinterBrand) applyNavigationIcon()
        }
        // Titles, icon and divider for each page
        navController.addOnDestinationChangedListener(PrinterNavListener(this))
        with(binding.includeSlideModalToolbar) {
            toolbar.setNavigationOnClickListener(::onBackButtonHit)
            // Close changes the drawer state, closing the right drawer, instead of stepping back
            // inside the nested graph.
            closeButton.setOnClickListener { closeFragment() }
        }

        launchOnViewLifecycle {
            // Each printer-and-labels value from the store is offered as a label size list.
            observePrinterLabelList()
        }
        launchOnViewLifecycle {
            // The connection value itself is ignored; each emission just reapplies the same icon.
            printerViewModel.printerConnectedFlow.collect { applyNavigationIcon() }
        }
    }
}
