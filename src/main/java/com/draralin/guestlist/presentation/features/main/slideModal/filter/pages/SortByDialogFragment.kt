/*
 * Shows a dialog where the user picks whether guests are sorted by name, check-in status or ticket
 * type. On view creation it collects the view model's SortTypeState flow and checks the radio
 * button for the stored type, ignoring Idle. Cancel dismisses the dialog, and OK clicks go to a
 * ClickDispatcher built with this fragment and 15.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.DialogFilterSortByBinding
import com.draralin.guestlist.domain.models.filter.SortType
import dagger.hilt.android.AndroidEntryPoint
import kiosk.ClickDispatcher
import filterstate.SortTypeState
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SortByDialogFragment : Hilt_SortByDialogFragment(R.layout.dialog_filter_sort_by) {

    val viewModel: SortByDialogViewModel by viewModels()
    val binding: DialogFilterSortByBinding by viewBinding(DialogFilterSortByBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each radio button carries its SortType as a tag, so code that holds only the view can
        // tell which type it represents.
        binding.name.tag = SortType.Name
        binding.checkInStatus.tag = SortType.CheckInStatus
        binding.ticketType.tag = SortType.TicketType
        binding.cancel.setOnClickListener { dismiss() }
        binding.ok.setOnClickListener(ClickDispatcher(this, 15))

        // Collecting in the view lifecycle scope ends when the view is destroyed, which keeps
        // binding access inside the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                if (it is SortTypeState.Idle) return@collect

                if (it is SortTypeState.Selected) {
                    // Each SortType maps to exactly one radio button id, so checking one clears
                    // the others in the group.
                    when (it.sortType) {
                        SortType.CheckInStatus -> binding.radioGroup.check(R.id.check_in_status)
                        SortType.Name -> binding.radioGroup.check(R.id.name)
                        SortType.TicketType -> binding.radioGroup.check(R.id.ticket_type)
                    }
                }
            }
        }

    }

}
