/*
 * Collects the view model's badge eligibility flow. When the value is true it opens the badge
 * preview dialog, and when it is false it shows a warning that no eligible badge exists.
 * collectLatest cancels handling of an older value once a newer one arrives, and observe suspends
 * for as long as the flow is collected.
 */
package app.registration.observers

import androidx.navigation.fragment.findNavController
import app.dialogs.showInfoDialog
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class BadgePreviewStateObserver(private val fragment: AttendeeRegistrationDetailsFragment) {

    suspend fun observe() {
        fragment.viewModel.badgeEligibilityFlow.collectLatest { badgeAvailable ->
            if (badgeAvailable) {
                fragment.findNavController().navigate(R.id.badgePreviewDialog, null, null)
            } else {
                fragment.requireActivity().showInfoDialog(
                    fragment.getString(R.string.warning),
                    fragment.getString(R.string.there_is_no_badge_or_no_eligible_badge),
                    null
                )
            }
        }
    }
}
