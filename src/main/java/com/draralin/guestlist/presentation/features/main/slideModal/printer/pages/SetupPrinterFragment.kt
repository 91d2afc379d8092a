/*
 * Sets up a printer list screen. It resets the view model's printer list and shows printers in a
 * vertical RecyclerView whose select handler wraps this fragment. It sends clicks on the
 * manual-add area to a ClickDispatcher. Finally it launches five separate observers for auto
 * printer connection status, attach and detach events, and connected and not-connected printers.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages

import dalleLix.PrinterListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentSetupPrinterBinding
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle
import kiosk.ClickDispatcher
import kotlinx.coroutines.launch
import app.printer.PrinterSelectHandler
import app.printer.coroutines.ResetPrinterListRoutine
import app.printer.observeAutoPrinterAttachedJob
import app.printer.observeAutoPrinterConnectionStatusJob
import app.printer.observeAutoPrinterDetachedJob
import app.printer.observeConnectedPrinter
import app.printer.observeNotConnectedPrinter

@AndroidEntryPoint
class SetupPrinterFragment : Hilt_SetupPrinterFragment(R.layout.fragment_setup_printer) {

    val binding by viewBinding(FragmentSetupPrinterBinding::bind)
    val viewModel: PrinterViewModel by viewModels()
    lateinit var printerAdapter: PrinterListAdapter
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var selectedPrinter: DraralinPrinter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on viewModelScope, not the view lifecycle, so the reset can outlive the view until
        // the ViewModel is cleared. Nothing waits for it before the observers below start.
        viewModel.viewModelScope.launch { ResetPrinterListRoutine(viewModel)() }

        printerAdapter = PrinterListAdapter(requireContext(), PrinterSelectHandler(this))

        binding.rvPrinters.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvPrinters.adapter = printerAdapter

        binding.clAddManuelArea.setOnClickListener(ClickDispatcher(this, 17))

        // Each observer gets its own launch. If they shared one block, a suspending call that
        // never returns would stop the later ones from starting.
        launchOnViewLifecycle { observeAutoPrinterConnectionStatusJob() }
        launchOnViewLifecycle { observeAutoPrinterAttachedJob() }
        launchOnViewLifecycle { observeAutoPrinterDetachedJob() }
        launchOnViewLifecycle { observeConnectedPrinter() }
        launchOnViewLifecycle { observeNotConnectedPrinter() }
    }
}
