/*
 * Lets the user add a printer by typing its address. On the connect button, the fragment sends the
 * address, port and model text to the page's view model, waits for the first connected printer,
 * then runs the close action on the activity-scoped main view model. Meanwhile it collects the
 * view model's screen state. A brand state shows the port field only for a gateway, hides the
 * model spinner and requests Brother models. A models state shows the spinner filled with those
 * names.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.addmanual

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.main.observers.ClosePrinterAction
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentAddPrinterManuelBinding
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.presentation.features.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import screens.ScreenState
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class AddPrinterManualFragment: Hilt_AddPrinterManualFragment(R.layout.fragment_add_printer_manuel) {

  private val binding: FragmentAddPrinterManuelBinding by viewBinding(FragmentAddPrinterManuelBinding::bind)
  /**
   * Scoped to the activity, so the close action acts on the view model shared with the host.
   */
  private val mainViewModel: MainViewModel by activityViewModels()
  private val viewModel: AddPrinterManualViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Adds the printer at the typed address (a gateway's port, a Brother's model); once it is
    // connected the printer drawer closes.
    binding.btnConnectManuel.setOnClickListener {
      // Tied to the view lifecycle, so destroying the view cancels the wait and skips the close.
      viewLifecycleOwner.lifecycleScope.launch {
        viewModel.addPrinter(binding.etIpAddress.text.toString(), binding.etPort.text.toString(),
          binding.spModel.selectedItem?.toString().orEmpty())
        // Suspends until a connected printer is emitted; without one, the drawer stays open.
        viewModel.connectedPrinter.first()
        ClosePrinterAction(mainViewModel)()
      }
    }
    launchOnViewLifecycle {
      viewModel.state.collect { state ->
        when (state) {
          is ScreenState.Brand -> {
            binding.etPort.isVisible = state.isGateway
            binding.spModel.isVisible = false
            // Once the models load, the state becomes Models and replaces this branch.
            if (state.brand.brandType == BrandType.BROTHER) viewModel.loadBrotherModels()
          }
          is ScreenState.Models -> {
            binding.spModel.isVisible = true
            binding.spModel.adapter =
              ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, state.models)
          }
          // No brand is selected yet, so the views keep their layout defaults.
          ScreenState.Initial -> Unit
        }
      }
    }
  }

}
