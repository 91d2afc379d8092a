/*
 * A dialog that shows the name of the segment held by the activity-scoped check-in view model.
 * When the view is created, it asks its own view model to load that segment by externalId. It then
 * collects that view model's state for the life of the view and writes the segment name into the
 * title once content arrives. Both close controls pop the parent fragment manager's back stack.
 */
package com.draralin.guestlist.presentation.features.segments.keynoteInfoDialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.DialogKeynoteInfoBinding
import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInViewModel
import dagger.hilt.android.AndroidEntryPoint
import keynoteinfo.KeynoteUiState
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class KeynoteInfoDialogFragment : Hilt_KeynoteInfoDialogFragment(R.layout.dialog_keynote_info) {

    private val keynoteViewModel by viewModels<KeynoteInfoDialogViewModel>()

    /**
     * Scoped to the activity, so it holds the segment id set elsewhere in the same activity rather
     * than a fresh instance.
     */
    private val checkInViewModel by activityViewModels<SegmentCheckInViewModel>()

    private val binding by viewBinding(DialogKeynoteInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no segment selected, null is passed and the title is never set from code.
        keynoteViewModel.loadKeynoteSegment(checkInViewModel.segmentId.value?.externalId)

        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_dialog_keynote_info),
        )

        with(binding) {
            closeBt.setOnClickListener { onOkBackClicked() }
            closeIv.setOnClickListener { onBackClicked() }
        }
        // Collection stops when the dialog's view is destroyed; states other than Content leave
        // the title unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            keynoteViewModel.state.collect { state ->
                if (state is KeynoteUiState.Content) {
                    binding.title.text = state.segment.name
                }
            }
        }
    }

    private fun onBackClicked() {
        parentFragmentManager.popBackStack()
    }

    private fun onOkBackClicked() {
        onBackClicked()
    }
}
