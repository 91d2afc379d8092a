/*
 * Shows the Compose segments list inside a fragment and turns a tapped segment into navigation to
 * the scanning destination. The composition is disposed with the view tree's lifecycle, so it
 * follows the fragment's view rather than the fragment itself.
 */
package com.draralin.guestlist.presentation.features.segments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.draralin.guestlist.domain.models.Segment
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.refresh.OpenSegmentScanning
import app.refresh.SegmentsScreen

@AndroidEntryPoint(Fragment::class)
class SegmentsFragment : Hilt_SegmentsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing on view destruction lets the composition be rebuilt cleanly when the
            // fragment's view is recreated from the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SegmentsScreen(
                    onSegmentClicked = {
                        navigateToScan(it)
                    },
                )
            }
        }
    }

    private fun navigateToScan(item: Segment) {
        Logger.i("navigateToScan: $item")
        // Only the segment's externalId travels with the navigation action; the destination
        // receives no other segment data.
        findNavController().navigate(
            directions = OpenSegmentScanning(
                segmentId = item.externalId,
            ),
        )
    }

    companion object {
        const val STATE_NONE = 0
    }
}
