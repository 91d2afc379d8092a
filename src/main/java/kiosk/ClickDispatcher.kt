/*
 * Routes a click to one of many screens' handlers, chosen by kind, so one OnClickListener class
 * serves kiosk views, attendee details, filter, printer and keynote screens. Each branch casts
 * target to the type its kind expects, so the two must be paired when the listener is built: a
 * mismatched target throws ClassCastException on click. Most branches forward to a view-model,
 * callback or fragment method, and some also track analytics or dismiss the fragment afterward.
 * The clicked View itself is never read.
 */
package kiosk

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.models.filter.SortOrder
import com.draralin.guestlist.domain.models.filter.SortType
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import com.draralin.guestlist.presentation.common.ui.views.KioskAttendeeSearchView
import com.draralin.guestlist.presentation.common.ui.views.KioskPostCheckInActionView
import com.draralin.guestlist.presentation.common.ui.views.SegmentCheckInButton
import com.draralin.guestlist.presentation.common.ui.views.SettingItemView
import com.draralin.guestlist.presentation.features.attendeeDetails.AttendeeDetailsContainerFragment
import com.draralin.guestlist.presentation.features.attendeeDetails.preview.BadgePreviewFragment
import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeFragment
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.printingError.KioskBadgePrintingErrorFragment
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning.KioskScanningFragment
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.FilterContainerFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.OrderByDialogFragment
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.SortByDialogFragment
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragment
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.SetupPrinterFragment
import com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.PrinterDeviceSettingsContainerFragment
import com.draralin.guestlist.presentation.features.segments.keynoteInfoDialog.KeynoteInfoDialogFragment
import app.main.observers.ClosePrinterDeviceSettingsAction
import app.registration.observers.BadgePreviewStateObserver
import app.entercode.ValidateCodeAction
import app.badgepreview.SaveBadgePreview

/**
 * Kinds 0 through 18 each pick a branch; any other value, negatives included, falls to the keynote
 * dialog dismiss.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as KioskAttendeeSearchView).onClearClicked()
            1 -> {
                val dialog = target as KioskPasswordDialog
                // Submits the raw typed text; when the dialog has no submit callback the click
                // does nothing.
                dialog.onSubmit?.invoke(dialog.passwordEditText.text.toString())
            }
            2 -> {
                val view = target as KioskPostCheckInActionView
                view.onEnabledClickListener?.invoke()
            }
            3 -> {
                val button = target as SegmentCheckInButton
                // Only a click that moves the button into CheckOut notifies the listener; clicking
                // an already checked-out button changes nothing, so listeners never see a repeated
                // CheckOut.
                if (button.currentState != SegmentCheckInButton.CheckInState.CheckOut) {
                    button.currentState = SegmentCheckInButton.CheckInState.CheckOut
                    button.onStateChangeListener?.invoke(button.currentState)
                }
            }
            4 -> SettingItemView.toggleSwitch(target as SettingItemView)
            5 -> {
                val fragment = target as AttendeeDetailsContainerFragment
                // Hands off to the activity's back handling rather than popping the fragment
                // itself.
                fragment.requireActivity().onBackPressed()
            }
            6 -> {
                val fragment = target as BadgePreviewFragment
                val viewModel = fragment.viewModel
                // A save is launched only when the store holds a selected attendee; any other
                // state skips it, yet the preview is dismissed either way.
                val details = viewModel.attendeeDetailsStore.value as? AttendeeDetailsState.AttendeeDetailsSelected
                val attendee = details?.attendee
                if (attendee != null) {
                    // Launched on the view-model's scope before dismissal rather than on the
                    // fragment's own scope.
                    viewModel.mainCoroutineScope.launch(block = SaveBadgePreview(viewModel, attendee))
                }
                fragment.dismiss()
            }
            7 -> {
                val fragment = target as AttendeeRegistrationDetailsFragment
                val viewModel = fragment.viewModel
                viewModel.analytics.trackEvent(AnalyticsEvent.BadgePreviewButtonTapped)
                // The observer runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { BadgePreviewStateObserver(fragment).observe() }
            }
            8 -> {
                val fragment = target as EnterQRCodeFragment
                ValidateCodeAction(fragment)()
            }
            9 -> {
                val fragment = target as KioskPostCheckInFragment
                fragment.postCheckInViewModel.onStillHereConfirmed()
                // Cancelling and clearing the timer after the confirmation stops the countdown
                // from firing once the user has said they are still here.
                fragment.countdownTimer?.cancel()
                fragment.countdownTimer = null
            }
            10 -> {
                val fragment = target as KioskBadgePrintingErrorFragment
                fragment.viewModel.onBackPressed()
            }
            11 -> {
                val fragment = target as KioskScanningFragment
                fragment.kioskViewModel.onBackPressed()
            }
            12 -> {
                val fragment = target as KioskSearchAttendeeFragment
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.requireContext(), "Add me", 0).show()
            }
            13 -> {
                val fragment = target as FilterContainerFragment
                // Closes the modal through the view-model rather than dismissing the fragment
                // directly.
                fragment.viewModel.closeFilter()
            }
            14 -> {
                val fragment = target as OrderByDialogFragment
                val viewModel = fragment.viewModel
                // Requires a checked radio button whose tag holds a SortOrder, since the order is
                // taken from that tag rather than from the button's ID.
                val checkedId = fragment.requireView().findViewById<RadioButton>(fragment.binding.radioGroup.getCheckedRadioButtonId()).getTag()
                val order = checkedId as SortOrder
                // Records the sort dimension as Type and the chosen enum's name as Subtype, e.g.
                // Order plus the selected order's name.
                viewModel.analytics.trackEvent(AnalyticsEvent.AttendeesSortFilterItemSelected, mapOf(
                    AnalyticsParam.Type.text to AnalyticsParam.Order.text,
                    AnalyticsParam.Subtype.text to order.name
                ))
                // The order is applied before the dialog is dismissed.
                viewModel.setSortOrderUseCase.invoke(order)
                fragment.dismiss()
            }
            15 -> {
                val fragment = target as SortByDialogFragment
                val viewModel = fragment.viewModel
                // Same lookup as the order dialog, but the checked button's tag must hold a
                // SortType.
                val checkedId = fragment.requireView().findViewById<RadioButton>(fragment.binding.radioGroup.getCheckedRadioButtonId()).getTag()
                val sortType = checkedId as SortType
                viewModel.analytics.trackEvent(AnalyticsEvent.AttendeesSortFilterItemSelected, mapOf(
                    AnalyticsParam.Type.text to AnalyticsParam.Sort.text,
                    AnalyticsParam.Subtype.text to sortType.name
                ))
                // The type is applied before the dialog is dismissed.
                viewModel.setSortTypeUseCase.invoke(sortType)
                fragment.dismiss()
            }
            16 -> {
                val fragment = target as PrinterContainerFragment
                // Same closeFilter call as the filter container, here closing the printer modal.
                fragment.viewModel.closeFilter()
            }
            17 -> {
                val fragment = target as SetupPrinterFragment
                // Navigates with an empty argument bundle and no navigation options.
                fragment.findNavController().navigate(R.id.openAddPrinterManual, Bundle(), null)
            }
            18 -> {
                val fragment = target as PrinterDeviceSettingsContainerFragment
                val viewModel = fragment.viewModel
                // Launched on the view-model's scope, so the close action is not bound to the
                // fragment's lifecycle.
                viewModel.viewModelScope.launch { ClosePrinterDeviceSettingsAction(viewModel)() }
            }
            else -> {
                val fragment = target as KeynoteInfoDialogFragment
                fragment.dismiss()
            }
        }
    }
}
