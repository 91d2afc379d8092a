/*
 * Keeps the print preview button in step with the badge printing flow, showing it only for true. A
 * null value counts as false, and GONE hides the button without keeping its layout space. observe
 * suspends while the flow is being collected.
 */
package app.registration.observers

import android.view.View
import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class BadgePrintingAppFeatureObserver(private val fragment: AttendeeRegistrationDetailsFragment) {

    suspend fun observe() = fragment.viewModel.badgePrintingFlow.collect(BadgePrintButtonCollector(fragment))

    class BadgePrintButtonCollector(private val fragment: AttendeeRegistrationDetailsFragment)
        : FlowCollector<Boolean?> {

        override suspend fun emit(value: Boolean?) {
            val buttonVisibility = value ?: false

            with(fragment.binding.btnPrintPreview) {
                visibility = if (!buttonVisibility) View.GONE else View.VISIBLE
            }
        }
    }
}
