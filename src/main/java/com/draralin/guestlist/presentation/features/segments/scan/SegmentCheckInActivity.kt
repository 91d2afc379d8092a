/*
 * Hosts segment check-in. It reads a segment id from its navigation arguments, starts the view
 * model's segment subscription and event observation once per view model, and builds a nested
 * navigation graph whose start destination gets the scanning type and segment id. While the
 * activity is resumed, a sync coroutine runs in the view model's scope and is held in collectJob
 * so that pause can cancel it.
 */
package com.draralin.guestlist.presentation.features.segments.scan

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import base.BaseActivity
import guestlist.segments.checkin.observeOnCheckInEvent
import guestlist.segments.checkin.observeSegmentEvents
import guestlist.segments.checkin.subscribeOnSegment
import guestlist.segments.checkin.SegmentCheckInActivityArgs

@AndroidEntryPoint
class SegmentCheckInActivity : BaseActivity(R.layout.view_segment_check_in_container) {

    private val navArgs: SegmentCheckInActivityArgs by navArgs()

    internal val viewModel: SegmentCheckInViewModel by viewModels()

    fun openScanResult(state: ScanResultActivity.ScanResultState, attendee: Attendee?) {
        ScanResultActivity.start(
            activity = this,
            state = state,
            attendee = attendee?.mapToParcelable()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = navArgs.segmentId
        // This is non-null only after a configuration change, because the previous instance
        // returned a value from onRetainCustomNonConfigurationInstance; on first launch or after
        // process death it is null.
        @Suppress("DEPRECATION")
        val recreatedWithViewModel = lastCustomNonConfigurationInstance != null

        // The view model's coroutines outlive configuration changes, so launching again after one
        // would run duplicates alongside the surviving ones.
        if (!recreatedWithViewModel) {
            viewModel.viewModelScope.launch {
                viewModel.subscribeOnSegment(id)
            }

            viewModel.viewModelScope.launch {
                viewModel.observeSegmentEvents()
            }
        }

        val nav = (supportFragmentManager.findFragmentById(R.id.segment_check_in_content) as NavHostFragment).navController
        val extras = Bundle()
        // The bundle becomes the start destination's arguments, so its keys must match the
        // argument names in the graph.
        extras.putSerializable("type", BarcodeScanningFragment.ScanningType.SEGMENT_CHECK_IN)
        extras.putSerializable("segment_id", navArgs.segmentId)
        nav.setGraph(nav.navInflater.inflate(R.navigation.segment_check_in_navigation_graph), extras)

        // This runs in the activity's lifecycle scope, so unlike the view model coroutines it is
        // restarted with each new activity instance.
        lifecycleScope.launch {
            observeOnCheckInEvent()
        }
    }

    @Deprecated("Marks a recreation in which the view model and its coroutines survive.")
    override fun onRetainCustomNonConfigurationInstance(): Any = true

    override fun onPause() {
        super.onPause()
        viewModel.collectJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Any earlier job is cancelled before the reference is replaced, so at most one sync
        // coroutine runs.
        viewModel.collectJob?.cancel()
        viewModel.collectJob = viewModel.viewModelScope.launch {
            viewModel.syncUpMessagesUseCase()
        }
    }
}
