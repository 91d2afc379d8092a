/*
 * Shows the list of printer options on the main page of the printer settings modal. The view model
 * is activity-scoped, so this page shares its state with other fragments of the same activity that
 * use PrinterViewModel. When the view is created, the page sets up a vertical list and requests
 * the options. It then starts two view-lifecycle coroutines that observe the options and the
 * setting results.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.printer.settings.PrinterOptionAdapter
import app.printersettings.observePrinterOptions
import app.printersettings.observePrinterSettingResult
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentDeviceSettingsMainBinding
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class DeviceSettingsMainFragment : Hilt_DeviceSettingsMainFragment(R.layout.fragment_device_settings_main) {

    val viewModel: PrinterViewModel by activityViewModels()
    val binding by viewBinding(FragmentDeviceSettingsMainBinding::bind)
    internal var adapter: PrinterOptionAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvPrinterOptions.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Tells RecyclerView that item changes never alter its own size, so item updates can
            // skip a full layout pass of the list.
            setHasFixedSize(true)
        }
        // Runs on every view creation, including when the view is rebuilt after returning from a
        // nested page, so the options are requested again each time.
        viewModel.getPrinterOptions()

        launchOnViewLifecycle {
            observePrinterOptions()
        }
        // This block is suspended while the view lifecycle is below STARTED and is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A setting result redraws the option's row while keeping the current adapter instance.
            observePrinterSettingResult()
        }
    }
}
