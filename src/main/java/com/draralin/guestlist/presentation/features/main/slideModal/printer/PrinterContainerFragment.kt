package com.draralin.guestlist.presentation.features.main.slideModal.printer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentPrinterContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchWithViewLifecycle
import extensions.toDrawable

@AndroidEntryPoint
class PrinterContainerFragment : BaseAlwaysNewModalFragment(R.layout.fragment_printer_container) {

    val binding by viewBinding(FragmentPrinterContainerBinding::bind)

    // Back is only handled here while the brand picker is shown
    override val shouldHandleBack: Boolean
        get() = navController.currentDestination?.id == R.id.selectPrinterBrand

    override val navHostId: Int
        get() = R.id.printerContent

    private val printerContainerViewModel: PrinterContainerFragmentViewModel by viewModels()

    private val printerViewModel: PrinterViewModel by viewModels()

    fun applyNavigationIcon() {
        binding.includeSlideModalToolbar.toolbar.navigationIcon = R.drawable.ic_arrow_left_24_gray_600.toDrawable(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon is reapplied on every destination except the brand picker; arriving there
        // leaves the toolbar icon untouched.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.selectPrinterBrand) applyNavigationIcon()
        }
        with(binding.includeSlideModalToolbar) {
            toolbar.setNavigationOnClickListener(::onBackButtonHit)
            // Close pops the parent back stack, leaving the whole modal instead of stepping back
            // inside the nested graph.
            closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        }

        launchWithViewLifecycle {
            // Each printer-and-labels value from the store is handed on to the printer view model.
            printerContainerViewModel.printerAndLabelsFlow.collect { printerViewModel.onPrinterAndLabels(it) }
        }
        launchWithViewLifecycle {
            // The connection value itself is ignored; each emission just reapplies the same icon.
            printerViewModel.isConnected.collect { applyNavigationIcon() }
        }
    }
}
