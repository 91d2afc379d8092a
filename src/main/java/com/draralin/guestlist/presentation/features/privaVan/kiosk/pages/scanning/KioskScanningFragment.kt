/*
 * Runs the kiosk's QR scanning page by wiring three view models together. Camera events from the
 * scanner shared with the parent fragment feed the attendee view model. That view model's loading
 * state, check-ins and errors flow back up to the activity-wide kiosk view model. In return, the
 * kiosk view model drives this page: it resumes the scanner, resets the attendee state and
 * disables search while printing. Each collector runs only while the view exists.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.databinding.FragmentKioskScanningBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel
import app.loading.LoadingState
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle

@AndroidEntryPoint
class KioskScanningFragment : Hilt_KioskScanningFragment(0) {

    private val binding by viewBinding(FragmentKioskScanningBinding::bind)
    private val scanningViewModel by viewModels<KioskScanningViewModel>()
    private val attendeeViewModel by viewModels<AttendeeScanningViewModel>()

    // Scoped to the parent fragment so the barcode scanner is shared with it
    private val barcodeViewModel by viewModels<BarcodeScanningViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Activity-scoped, so check-ins and errors reported here reach the same instance that the
     * other kiosk pages observe.
     */
    val kioskViewModel by activityViewModels<KioskViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            cancelBt.setOnClickListener { kioskViewModel.onBackPressed() }
            searchBt.setOnClickListener { kioskViewModel.onSearchClicked() }
        }

        launchOnViewLifecycle {
            // Each camera event goes to the kiosk variant of the barcode handler; its outcomes are
            // observed separately below through kioskCheckIn and errors.
            barcodeViewModel.cameraEventsFlow.collect { attendeeViewModel.handleBarcodeInKiosk(it) }
        }
        launchOnViewLifecycle {
            // The overlay shows only for LoadingActive; every other loading state hides it.
            attendeeViewModel.loadingState.collect { binding.loadingContainer.root.isVisible = it == LoadingState.LoadingActive }
        }
        launchOnViewLifecycle {
            attendeeViewModel.kioskCheckIn.collect { kioskViewModel.onAttendeeCheckedIn(it) }
        }
        launchOnViewLifecycle {
            attendeeViewModel.errors.collect {
                // A ticket type the mode refuses gets the search page's Access denied result.
                if (it is AttendeesEvent.AccessDenied) {
                    ScanResultActivity.start(requireActivity(), ScanResultActivity.ScanResultState.ACCESS_DENIED, it.attendee.mapToParcelable())
                }
                // Every error is passed on, including an access denial after its result screen has
                // been started.
                kioskViewModel.onScanningError(it)
            }
        }
        launchOnViewLifecycle {
            // Only true acts here; a false value leaves the scanner as it is.
            kioskViewModel.isScanningEnabled.collect { if (it) barcodeViewModel.resumeScanning() }
        }
        launchOnViewLifecycle {
            kioskViewModel.resetEvents.collect { attendeeViewModel.reset() }
        }
        launchOnViewLifecycle {
            // Search is disabled while a badge is printing and enabled again when printing ends.
            kioskViewModel.isPrinting.collect { binding.searchBt.isEnabled = !it }
        }

        // Tracked on every view creation, after all collectors have been launched.
        scanningViewModel.analytics.trackScreen(AnalyticsScreen.KioskScanQR)
    }
}
