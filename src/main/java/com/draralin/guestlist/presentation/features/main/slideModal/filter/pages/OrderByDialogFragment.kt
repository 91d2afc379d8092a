/*
 * Shows a dialog where the user picks ascending or descending order with a radio group. On view
 * creation it collects the view model's SortOrderState flow and checks the radio button matching
 * the stored order, ignoring Idle. Cancel dismisses the dialog, and OK clicks go to a
 * ClickDispatcher built with this fragment and 14.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.DialogFilterOrderByBinding
import com.draralin.guestlist.domain.models.filter.SortOrder
import dagger.hilt.android.AndroidEntryPoint
import kiosk.ClickDispatcher
import filterstate.SortOrderState
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderByDialogFragment : Hilt_OrderByDialogFragment(R.layout.dialog_filter_order_by) {

    val viewModel: OrderByDialogViewModel by viewModels()
    val binding: DialogFilterOrderByBinding by viewBinding(DialogFilterOrderByBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tagging each radio button with its SortOrder lets code that holds only the view read
        // back which order it stands for.
        binding.ascending.tag = SortOrder.Ascending
        binding.descending.tag = SortOrder.Descending
        binding.cancel.setOnClickListener { dismiss() }
        binding.ok.setOnClickListener(ClickDispatcher(this, 14))

        // Collecting in the view lifecycle scope stops when the view is destroyed, so binding is
        // not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                if (it is SortOrderState.Idle) return@collect

                if (it is SortOrderState.Selected) {
                    when (it.sortOrder) {
                        SortOrder.Ascending -> binding.radioGroup.check(R.id.ascending)
                        SortOrder.Descending -> binding.radioGroup.check(R.id.descending)
                    }
                }
            }
        }

    }
}
