/*
 * Suspends while collecting the view model's UI states into a StateCollector for the fragment.
 */
package addattendee

import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeFragment

suspend fun observeState(fragment: AddAttendeeFragment) {
    fragment.viewModel.uiState.collect(StateCollector(fragment))
}
