/*
 * Shows ticket-type filters in a vertical RecyclerView and redraws them from the view model's
 * filter flow. Once the view exists, it wires the reset button, builds the adapter with a
 * selection handler tied to this fragment, and collects the flow. Each DrawFilters state updates
 * the selected count, shows the bottom bar only when reset is enabled, and replaces the adapter's
 * items; IdleState draws nothing.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentTicketTypesFilterBinding
import dagger.hilt.android.AndroidEntryPoint
import kiosk.BackClickListener
import kotlinx.coroutines.launch
import app.ticketfilter.FilterDrawState
import app.ticketfilter.TicketTypeFilterAdapter
import app.ticketfilter.TicketTypeSelectionHandler

@AndroidEntryPoint
class TicketTypeFilterFragment :
    Hilt_TicketTypeFilterFragment(
        R.layout.fragment_ticket_types_filter
    ) {

    val viewModel: TicketTypeFilterViewModel by viewModels()
    private val binding by viewBinding(FragmentTicketTypesFilterBinding::bind)

    /**
     * Assigned in onViewCreated before the collector that uses it is launched.
     */
    private lateinit var adapter: TicketTypeFilterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resetSelection.setOnClickListener(BackClickListener(this, 18))

        val selectionHandler = TicketTypeSelectionHandler(this)
        adapter = TicketTypeFilterAdapter(requireContext(), selectionHandler)

        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter

        // Collecting in the view lifecycle's scope cancels the collection when the view is
        // destroyed, so binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filters.collect { drawState ->
                when (drawState) {
                    FilterDrawState.IdleState -> Unit
                    is FilterDrawState.DrawFilters -> {
                        binding.selected.text = getString(
                            R.string.filters_num_selected,
                            drawState.numSelected
                        )
                        binding.bottom.isVisible = drawState.enableReset

                        // Clearing and then adding replaces the whole list. notifyDataSetChanged
                        // then rebinds every row, since no per-item diff is computed.
                        adapter.items.clear()
                        adapter.items.addAll(drawState.filters)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
