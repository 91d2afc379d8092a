/*
 * Shows the attendee search screen for one segment. On creation it passes the segment id from the
 * navigation arguments to the view model and starts the search. Its view is a Compose screen whose
 * back action navigates up.
 */
package com.draralin.guestlist.presentation.features.segments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import galneza.ui.GalneZaAttendeeFragmentArgs
import galneza.ui.SearchScreen

@AndroidEntryPoint(Fragment::class)
class GalneZaAttendeeFragment : Hilt_GalneZaAttendeeFragment() {

    private val viewModel: GalneZaAttendeeViewModel by viewModels()

    private val navArgs: GalneZaAttendeeFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must be set before performSearch runs, because the view model's segmentId is
        // lateinit and reading it unset throws.
        viewModel.segmentId = navArgs.segmentId

        viewModel.performSearch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle rather than to the
            // fragment, so it is disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScreen(
                    onBack = { findNavController().navigateUp() }
                )
            }
        }
    }
}
