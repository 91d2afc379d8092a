package com.draralin.guestlist.presentation.features.scanner.segment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import ci.a_2
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentSegmentScanningBinding
import com.draralin.guestlist.databinding.ViewSegmentScanningStatusBinding
import com.draralin.guestlist.presentation.common.ui.views.SegmentCheckInButton
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel
import kotlinx.coroutines.launch

/**
 * Layout id 0 is passed, so the view comes from the Hilt-generated base class or elsewhere, not
 * from this constructor.
 */
class SegmentScanningFragment : Hilt_SegmentScanningFragment(0) {

    private val binding by viewBinding(FragmentSegmentScanningBinding::bind)
    private val segmentStatusBinding by viewBinding(ViewSegmentScanningStatusBinding::bind)

    private val viewModel: SegmentScanningViewModel by viewModels()

    // Shared with the parent fragment, which owns the barcode scanner
    private val barcodeScanningViewModel: BarcodeScanningViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBt.setOnClickListener { activity?.finish() }

        binding.searchBt.setOnClickListener {
            findNavController().navigate(R.id.action_packagePickupFragment_to_pickupSearchFragment)
        }

        binding.switchCameraBt.setOnClickListener { barcodeScanningViewModel.toggleCameraFacing() }

        binding.nameContainer.setOnClickListener {
            // Scanning is killed before the mode flips between check-in and check-out on each tap.
            barcodeScanningViewModel.killBarcodeScanning()
            viewModel.checkInModeFlow.value = !viewModel.checkInModeFlow.value
        }

        binding.checkInStateBt.setOnStateChangeListener { state ->
            when (state) {
                // The check-in button's state drives the flashlight: Check turns it on, UnCheck
                // turns it off.
                SegmentCheckInButton.State.Check ->
                    barcodeScanningViewModel.changeFlashlightState(isOn = true)
                SegmentCheckInButton.State.UnCheck ->
                    barcodeScanningViewModel.changeFlashlightState(isOn = false)
            }
        }

        with(viewModel) {
            val segmentId =
                arguments?.getString("segment_id")
            a_2.a.a("${segmentId}Got segmentId: ")

            // Without a "segment_id" argument, segmentId stays unset and no subscription starts.
            // checkInCheckOut reads that lateinit, so it must be set before a barcode is handled.
            if (segmentId != null) {
                this.segmentId = segmentId
                // Runs in the view model's scope, so the subscription outlives this view and ends
                // only when the view model is cleared.
                viewModelScope.launch {
                    subscribeOnSegmentUseCase(segmentId)
                }
            }
        }

        // Collectors use the view lifecycle scope, so they stop when the view is destroyed and
        // never touch a released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.checkInModeFlow.collect { isCheckInMode ->
                binding.checkInStateBt.checkIn = isCheckInMode
                binding.segmentName.text =
                    if (isCheckInMode) getString(R.string.check_in) else getString(R.string.check_out)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null barcode is passed on as an empty string.
            barcodeScanningViewModel.barcodeRecognizedFlow.collect { barcode ->
                viewModel.handleBarcode(barcode.orEmpty())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanStateFlow.collect { scanInfo ->
                if (scanInfo.hasRequiredDetails) {
                    barcodeScanningViewModel.changeOverlayBorderColor(
                        OverlayBorderColor.Normal,
                        Color.GREEN
                    )

                    segmentStatusBinding.statusContainer.setBackgroundColor(Color.GREEN)
                    segmentStatusBinding.statusText.text = getString(R.string.status_ok)
                } else {
                    barcodeScanningViewModel.changeOverlayBorderColor(
                        OverlayBorderColor.Normal,
                        Color.RED
                    )

                    segmentStatusBinding.statusContainer.setBackgroundColor(Color.RED)
                    segmentStatusBinding.statusText.text = getString(R.string.status_not_ok)
                }
                segmentStatusBinding.currentValue.text = scanInfo.checkInCount
                segmentStatusBinding.totalValue.text = scanInfo.checkedInCount
            }
        }
    }
}
