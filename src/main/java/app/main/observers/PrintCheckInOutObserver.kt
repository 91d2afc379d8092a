/*
 * Drives the activity's overlay from the print and check-in states in appFlow. A check-in success
 * or a badge print navigates the overlay's nav host and shows the overlay, and an error hides it.
 * Idle hides it only when the badge-print page is current, and states not matched are ignored.
 */
package app.main.observers

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import checkin.StartCheckInResult
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.PrintAndCheckInOutState
import com.draralin.guestlist.presentation.common.models.mapToParcelable
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PrintCheckInOutObserver(private val activity: MainActivity) {
    suspend fun observe() {
        activity.viewModel.appFlow.collect(PrintCheckInOutCollector(activity))
    }

    internal class PrintCheckInOutCollector(private val activity: MainActivity) :
        FlowCollector<PrintAndCheckInOutState> {
        override suspend fun emit(value: PrintAndCheckInOutState) {
            when (value) {
                is PrintAndCheckInOutState.DisplayCheckInSuccess -> {
                    // The attendee is converted with mapToParcelable so it can travel as a
                    // navigation argument through StartCheckInResult.
                    val action = StartCheckInResult(value.attendee.mapToParcelable())
                    activity.binding.overlay.findNavController().navigate(action)
                    activity.binding.overlay.isVisible = true
                    // launch returns at once, so emit does not wait for DisplayCheckInResultAction
                    // and the next state can be collected meanwhile.
                    activity.lifecycleScope.launch { DisplayCheckInResultAction(activity)() }
                }
                PrintAndCheckInOutState.DisplayPrintingBadge -> {
                    activity.binding.overlay.findNavController()
                        .navigate(R.id.start_badge_print, null, null)
                    activity.binding.overlay.isVisible = true
                }
                is PrintAndCheckInOutState.Error -> {
                    activity.binding.overlay.isVisible = false
                }
                // Printing ended with no check-in result to show (a print from the badge preview):
                // the badge-print page goes.
                PrintAndCheckInOutState.Idle -> with(activity.binding.overlay) {
                    // When currentDestination is null or another page, such as the check-in
                    // result, the overlay keeps its visibility.
                    if (findNavController().currentDestination?.id == R.id.start_badge_print) isVisible = false
                }
                else -> Unit
            }
        }
    }
}
