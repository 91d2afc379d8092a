/*
 * Restyles the scanning fragment's mode button whenever the view model's scan state changes.
 * Finished.Done shows the checked-in label in green, and Finished.Failed shows the checked-out
 * label in red.
 */
package app.scanner.attendee

import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenModeObserver(private val fragment: AttendeeScanningFragment) {

    suspend fun observe() {
        fragment.viewModel.scanState.collect(ScreenModeCollector(fragment))
    }
}

private class ScreenModeCollector(
    private val fragment: AttendeeScanningFragment
) : FlowCollector<ScanState> {

    override suspend fun emit(mode: ScanState) {
        // Any other ScanState matches neither branch, so the button keeps whatever text and
        // colours it last had.
        when {
            mode == ScanState.Finished.Done ->
                fragment.binding.modeButton.checkedInMode()

            mode == ScanState.Finished.Failed ->
                fragment.binding.modeButton.checkedOutMode()
        }
    }

    private fun MaterialButton.checkedInMode() {
        setText(R.string.checked_in_mode)
        // The icon tint takes a colour resource id directly, but setTextColor needs a resolved
        // colour int, which is why ContextCompat.getColor is used.
        setIconTintResource(R.color.green_400)
        setTextColor(ContextCompat.getColor(context, R.color.green_400))
    }

    private fun MaterialButton.checkedOutMode() {
        setText(R.string.checked_out_mode)
        setIconTintResource(R.color.red_400)
        setTextColor(ContextCompat.getColor(context, R.color.red_400))
    }
}
