/*
 * Shows one attendee's details and custom question answers and lets the user check them in or out.
 * The fragment collects uiState from AttendeeInfoViewModel while its view is started. It refills
 * the text fields, the check-in button and the answer list on each DisplayAttendeeDetails
 * emission, and only logs other states. A click on the button asks the view model to toggle
 * check-in and then closes the fragment. The screen view is reported to analytics each time the
 * view is created.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.info

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.attendee.info.AttendeeInfoUiState
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ClAttendeeInfoCustomQuestionBinding
import com.draralin.guestlist.databinding.FragmentAttendeeInfoBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import kotlinx.coroutines.flow.collect
import logging.Logger

class AttendeeInfoFragment : Hilt_AttendeeInfoFragment(R.layout.fragment_attendee_info) {

    private val viewModel: AttendeeInfoViewModel by viewModels()

    private val binding by viewBinding(ViewBinder)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle, so collection pauses below STARTED and is cancelled when
        // the view is destroyed, keeping binding access within the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { uiState ->
                when (uiState) {
                    is AttendeeInfoUiState.DisplayAttendeeDetails -> {
                        binding.firstName.editText?.setText(uiState.attendee.firstName)
                        binding.lastName.editText?.setText(uiState.attendee.lastName)
                        binding.email.editText?.setText(uiState.attendee.email)
                        binding.headline.editText?.setText(uiState.attendee.headline)
                        if (uiState.attendee.isCheckedIn) {
                            binding.btnCheckIn.text = getString(R.string.check_out)
                            binding.btnCheckIn.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gainsboro_gray
                                )
                            )
                        } else {
                            binding.btnCheckIn.text = getString(R.string.check_in)
                            binding.btnCheckIn.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.blue_400
                                )
                            )
                        }
                        val customQuestions = uiState.answers
                       // A null answers list leaves the question section as it was; an empty list
                       // hides the title and clears the container.
                       customQuestions?.let {
                           binding.customQuestionsTitle.isGone = customQuestions.isEmpty()
                           // Cleared first because every emission rebuilds the rows; without this,
                           // repeated states would append duplicate questions.
                           binding.container.removeAllViews()
                           customQuestions.forEach { attendeeCustomQuestion ->
                               val customQuestion = ClAttendeeInfoCustomQuestionBinding.bind(
                                   layoutInflater.inflate(
                                       R.layout.cl_attendee_info_custom_question,
                                       null
                                   )
                               )
                               customQuestion.question.text = attendeeCustomQuestion.question.name
                               // Several answers are joined with the default ", " separator, so
                               // answers Red and Blue show as "Red, Blue"; null answers set null
                               // text.
                               customQuestion.answer.editText?.setText(attendeeCustomQuestion.answers?.joinToString {
                                   it.answer
                               })

                               binding.container.addView(customQuestion.root)
                           }
                       }
                    }
                    else -> {
                        // Only the InactiveState object is logged as an error; any other
                        // non-display state is ignored.
                        if (uiState == AttendeeInfoUiState.Inactive.InactiveState) {
                            Logger.e("Error, no details")
                        }
                    }
                }

            }
        }

        // Safe call: if no controller is returned, the title is simply not set.
        toolbarController()?.setTitle(getString(R.string.attendee_info_title))

        // The button checks the attendee in or out and closes the fragment; its label and colour
        // come from isCheckedIn above.
        binding.btnCheckIn.setOnClickListener {
            viewModel.performCheckInOut()
            closeFragment()
        }

        // Runs on every onViewCreated, so recreating the view reports the screen again.
        viewModel.analytics.trackScreen(AnalyticsScreen.AttendeeDetailsInformation)
    }

    private object ViewBinder : (View) -> FragmentAttendeeInfoBinding {
        override fun invoke(p1: View): FragmentAttendeeInfoBinding {
            return FragmentAttendeeInfoBinding.bind(p1)
        }
    }
}
