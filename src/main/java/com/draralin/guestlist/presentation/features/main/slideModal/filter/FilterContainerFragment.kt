/*
 * Container for the filter drawer. It hosts the filter pages in the filterContent nav host and
 * wires the slide-modal toolbar's navigation and close buttons. Back closes the whole modal only
 * when the filterMain page is current. On any other page, or with no destination, back pops to the
 * previous page.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.LinearFirstBinding
import dagger.hilt.android.AndroidEntryPoint
import filtercontainer.FilterDestinationListener
import kiosk.BackClickListener
import kiosk.ClickDispatcher

@AndroidEntryPoint
class FilterContainerFragment :
    Hilt_FilterContainerFragment(
        R.layout.fragment_filter,
    ) {
    val binding: LinearFirstBinding by viewBinding(LinearFirstBinding::bind)

    override fun getNavHostId(): Int = R.id.filterContent

    override fun shouldHandleBack(): Boolean = navController.currentDestination?.id == R.id.filterMain

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, which is where navController gets assigned.
        navController.addOnDestinationChangedListener(
            FilterDestinationListener(this),
        )
        (binding.includeSlideModalToolbar.toolbar as Toolbar).setNavigationOnClickListener(
            BackClickListener(this, 15),
        )
        binding.includeSlideModalToolbar.closeButton.setOnClickListener(
            ClickDispatcher(this, 13),
        )
    }
}
