/*
 * Shows the registration details screen for the attendee held by AttendeeInfoViewModel: a barcode
 * image, the ticket type, and buttons that navigate to check-in success and to badge preview.
 * onViewCreated sets the toolbar title and wires the click listeners. It then starts collectors
 * tied to the view's lifecycle that redraw the barcode and the ticket-type subtitle on each
 * emission, along with two observers for the buttons. Finally it records the screen view in
 * analytics.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.registration.observers.BadgePrintingAppFeatureObserver
import app.registration.observers.SelectedAttendeeObserver
import app.databinding.FragmentAttendeeRegistrationDetailsBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.service.BarcodeGeneratorService
import com.draralin.guestlist.presentation.features.attendeeDetails.info.AttendeeInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import utils.launchOnViewLifecycle as repeatOnViewLifecycle

@AndroidEntryPoint
class AttendeeRegistrationDetailsFragment :
    Hilt_AttendeeRegistrationDetailsFragment(R.layout.fragment_attendee_registration_details) {

    val binding by viewBinding(FragmentAttendeeRegistrationDetailsBinding::bind)

    val viewModel by viewModels<AttendeeInfoViewModel>()

    /**
     * Hilt sets this during attach, before onViewCreated runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var barcodeGeneratorService: BarcodeGeneratorService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarController()?.setTitle(getString(R.string.registration))

        binding.btnCheckIn.setOnClickListener {
            findNavController().navigate(R.id.action_from_AttendeeRegistrationDetails_to_CheckInSuccessFragment)
        }

        binding.btnPrintPreview.setOnClickListener {
            findNavController().navigate(R.id.action_attendeeDetails_to_badgePreview)
        }

        repeatOnViewLifecycle {
            viewModel.attendee.collect { attendee ->
                binding.ivBarcode.setImageBitmap(barcodeGeneratorService.generateBarcode(attendee.barcode))
            }
        }
        // Each flow gets its own block because collect suspends until its flow completes, so a
        // second collect in the same block would wait behind the first.
        repeatOnViewLifecycle {
            viewModel.ticketType.collect { ticketType ->
                binding.svTicketType.setSubText(ticketType)
            }
        }
        // The check-in button's label follows the attendee; print preview shows only with badge printing in the plan.
        repeatOnViewLifecycle { SelectedAttendeeObserver(this@AttendeeRegistrationDetailsFragment).observe() }
        repeatOnViewLifecycle { BadgePrintingAppFeatureObserver(this@AttendeeRegistrationDetailsFragment).observe() }

        // This runs every time the view is created, so coming back from the back stack with a new
        // view records the screen again.
        viewModel.analytics.trackScreen(AnalyticsScreen.AttendeeDetailsRegistration)
    }
}
