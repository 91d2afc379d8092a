package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.attendeeInfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import attendeeinfo.AttendeeInfoCollector
import attendeeinfo.InsetsListener
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.FragmentKioskAttendeeInfoBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import extensions.collectInFragment
import listeners.NextClickListener

class KioskAttendeeInfoFragment : Hilt_KioskAttendeeInfoFragment(R.layout.fragment_kiosk_attendee_info) {

    /**
     * Bound from the layout passed to the constructor, so usable only once the view exists.
     */
    private val binding by viewBinding(FragmentKioskAttendeeInfoBinding::bind)

    /**
     * Activity-scoped, so every kiosk page shares this instance and its state.
     */
    private val kioskViewModel: KioskViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnApplyWindowInsetsListener(InsetsListener())
        binding.nextBt.setOnClickListener(NextClickListener(this))
        collectInFragment(AttendeeInfoCollector(this))
        // Runs on each view creation, so a recreated view is tracked again.
        kioskViewModel.analyticsService.trackScreen(AnalyticsScreen.KioskAttendeeDetails)
    }
}
