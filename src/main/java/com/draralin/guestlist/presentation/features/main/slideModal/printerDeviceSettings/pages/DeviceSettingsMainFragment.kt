package com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.printer.settings.PrinterOptionAdapter
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentDeviceSettingsMainBinding
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchAndRepeatWithViewLifecycle

@AndroidEntryPoint
class DeviceSettingsMainFragment : Fragment(R.layout.fragment_device_settings_main) {

    /**
     * Scoped to the activity, so this page shares options and setting results with other screens
     * using PrinterViewModel.
     */
    private val viewModel: PrinterViewModel by activityViewModels()
    private val binding by viewBinding(FragmentDeviceSettingsMainBinding::bind)
    private var adapter: PrinterOptionAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvPrinterOptions.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        // Requests the options before collecting; the collector below renders whatever the flow
        // then emits.
        viewModel.getPrinterOptions()

        launchAndRepeatWithViewLifecycle {
            viewModel.printerOptions.collect { options ->
                adapter = PrinterOptionAdapter(options)
                binding.rvPrinterOptions.adapter = adapter
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.printerSettingResult.collect {
                // A setting result redraws every row while keeping the current adapter instance.
                binding.rvPrinterOptions.adapter?.notifyDataSetChanged()
            }
        }
    }
}
