package com.draralin.guestlist.presentation.features.scanner.segment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import logging.Logger
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentSegmentScanningBinding
import app.databinding.CapacityStatsBinding
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel
import kotlinx.coroutines.launch
import scanner.segment.checkInModeToggle
import scanner.segment.observeBarcodeRecognizedAction
import scanner.segment.observeCheckInState
import scanner.segment.observeSegmentInfoState
import scanner.segment.subscribeOnSegment

/**
 * Layout id 0 is passed, so the view comes from the Hilt-generated base class or elsewhere, not
 * from this constructor.
 */
class SegmentScanningFragment : Hilt_SegmentScanningFragment(0) {

    internal val binding by viewBinding(FragmentSegmentScanningBinding::bind)
    internal val segmentStatusBinding by viewBinding(CapacityStatsBinding::bind)

    internal val viewModel: SegmentScanningViewModel by viewModels()

    // Shared with the parent fragment, which owns the barcode scanner
    internal val barcodeScanningViewModel: BarcodeScanningViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBt.setOnClickListener { activity?.finish() }

        binding.searchBt.setOnClickListener {
            findNavController().navigate(R.id.action_packagePickupFragment_to_pickupSearchFragment, arguments)
        }

        binding.switchCameraBt.setOnClickListener { barcodeScanningViewModel.switchCamera() }

        binding.nameContainer.setOnClickListener {
            // The mode flips between check-in and check-out on each tap.
            viewModel.checkInModeFlow.value = !viewModel.checkInModeFlow.value
        }

        // The check-in button's state flips the mode between check-in and check-out.
        binding.checkInStateBt.onStateChangeListener = checkInModeToggle(this)

        with(viewModel) {
            val segmentId =
                arguments?.getString("segment_id")
            Logger.debug("${segmentId}Got segmentId: ")

            // Without a "segment_id" argument, segmentId stays unset and no subscription starts.
            // checkInCheckOut reads that lateinit, so it must be set before a barcode is handled.
            if (segmentId != null) {
                this.segmentId = segmentId
                // Runs in the view lifecycle scope, so the subscription ends with this view and
                // starts again when the view is recreated.
                viewLifecycleOwner.lifecycleScope.launch(block = subscribeOnSegment(this, segmentId))
            }
        }

        // Collectors use the view lifecycle scope, so they stop when the view is destroyed and
        // never touch a released binding.
        viewLifecycleOwner.lifecycleScope.launch(block = observeCheckInState(this))
        // Each code the parent's camera reads is handled in the current mode.
        viewLifecycleOwner.lifecycleScope.launch(block = observeBarcodeRecognizedAction(this))
        // The segment's name, registered and checked-in counts and capacity.
        viewLifecycleOwner.lifecycleScope.launch(block = observeSegmentInfoState(this))
    }
}
