/*
 * Runs the attendee check-in and check-out scanning screen. It binds the existing view, wires the
 * toolbar and buttons to shared click-listener classes that an integer index tells apart, and
 * starts one view-lifecycle coroutine for each observer or collector. The attendee view model
 * belongs to this fragment, while the barcode view model comes from the parent fragment, so both
 * fragments share it. An attendee-update coroutine, stored on the view model as
 * updateAttendeesJob, runs only between onResume and onPause.
 */
package com.draralin.guestlist.presentation.features.scanner.attendee

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.databinding.FragmentAttendeeScanningBinding
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle
import kotlinx.coroutines.launch
import app.scanner.attendee.AlreadyCheckedFragmentObserver
import app.scanner.attendee.AlreadyCheckedRecordObserver
import app.scanner.attendee.AttendeeBlockedCollector
import app.scanner.attendee.AttendeeHistoryClickListener
import app.scanner.attendee.AttendeeRefundedCollector
import app.scanner.attendee.AttendeeScanningClickListener
import app.scanner.attendee.AttendeesStatisticObserver
import app.scanner.attendee.BarcodeRecognizedObserver
import app.scanner.attendee.CheckInObserver
import app.scanner.attendee.CheckOutObserver
import app.scanner.attendee.EventObserver
import app.scanner.attendee.InvalidBarcodeCollector
import app.scanner.attendee.LoadingStateObserver
import app.scanner.attendee.PrintErrorObserver
import app.scanner.attendee.ScreenModeObserver
import app.scanner.attendee.UpdateAttendeesCoroutine

@AndroidEntryPoint
class AttendeeScanningFragment : Hilt_AttendeeScanningFragment(0) {

    /**
     * The binding is made with FragmentAttendeeScanningBinding::bind on the view this fragment
     * already has, so it is used only from onViewCreated onward.
     */
    val binding by viewBinding(FragmentAttendeeScanningBinding::bind)

    val viewModel: AttendeeScanningViewModel by viewModels()
    /**
     * Because the owner is the parent fragment, this fragment and its parent get the same
     * BarcodeScanningViewModel instance; requireParentFragment throws if this fragment is not
     * nested in another fragment.
     */
    val barcodeViewModel: BarcodeScanningViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the toolbar clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, windowInsets ->
            v.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets are returned without being consumed, so views further down can still
            // apply them.
            windowInsets
        }

        // The integer chooses the action within the listener class, and the same
        // AttendeeScanningClickListener class serves navigation here (0), filter (1) and
        // check-in/out (2).
        binding.toolbar.setNavigationOnClickListener(AttendeeScanningClickListener(this, 0))
        setupListeners()
        setupObservers()
    }

    private fun setupListeners() {
        // Index 0 of AttendeeHistoryClickListener goes to the camera-switch button, and index 1
        // goes to the history button below.
        binding.switchCameraBt.setOnClickListener(AttendeeHistoryClickListener(this, 0))

        binding.filterBt.setOnClickListener(AttendeeScanningClickListener(this, 1))

        binding.historyBt.setOnClickListener(AttendeeHistoryClickListener(this, 1))

        binding.checkInOutBt.setOnClickListener(AttendeeScanningClickListener(this, 2))
    }

    private fun setupObservers() {
        val fragment = this
        // Each observer runs in its own coroutine, so a collection that never finishes does not
        // delay the ones started after it.
        launchOnViewLifecycle { EventObserver(fragment).observe() }
        launchOnViewLifecycle { AttendeesStatisticObserver(fragment).observe() }
        launchOnViewLifecycle { LoadingStateObserver(fragment).observe() }
        launchOnViewLifecycle { ScreenModeObserver(fragment).observe() }
        launchOnViewLifecycle { BarcodeRecognizedObserver(fragment).observe() }
        launchOnViewLifecycle { CheckInObserver(fragment).observe() }
        launchOnViewLifecycle { CheckOutObserver(fragment).observe() }
        launchOnViewLifecycle { AlreadyCheckedFragmentObserver(fragment).observe() }
        launchOnViewLifecycle { AlreadyCheckedRecordObserver(fragment).observe() }
        // These three collectors are objects called with the fragment, unlike the observers above,
        // which are created per fragment.
        launchOnViewLifecycle { AttendeeBlockedCollector.collect(fragment) }
        launchOnViewLifecycle { AttendeeRefundedCollector.collect(fragment) }
        launchOnViewLifecycle { InvalidBarcodeCollector.collect(fragment) }
        launchOnViewLifecycle { PrintErrorObserver(fragment).observe() }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // Restarts the attendee updates, dropping a previous run
        model.updateAttendeesJob?.cancel(null)
        // The job runs in viewModelScope, not on the view lifecycle, so onResume and onPause
        // cancel it by hand; keeping it on the view model lets the next call find the previous
        // run.
        model.updateAttendeesJob = model.viewModelScope.launch { UpdateAttendeesCoroutine(model)() }
    }

    override fun onPause() {
        super.onPause()
        // This stops updates while the fragment is not resumed; the old reference stays set, and
        // cancelling it again in onResume does nothing.
        viewModel.updateAttendeesJob?.cancel(null)
    }
}
