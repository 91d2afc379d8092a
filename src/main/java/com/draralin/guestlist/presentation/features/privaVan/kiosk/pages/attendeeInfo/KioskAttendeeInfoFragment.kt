/*
 * Shows the kiosk's attendee-details page. Once the view exists, it hands toolbar insets and
 * next-button clicks to helper objects, starts attendee-info collection with launchOnViewLifecycle
 * and reports the screen to analytics.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.attendeeInfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import attendeeinfo.AttendeeInfoCollector
import kiosk.InsetsListener
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.FragmentKioskAttendeeInfoBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel
import utils.launchOnViewLifecycle
import listeners.NextClickListener

class KioskAttendeeInfoFragment : Hilt_KioskAttendeeInfoFragment(R.layout.fragment_kiosk_attendee_info) {

    /**
     * Public, like kioskViewModel, so helper objects handed this fragment can read it.
     */
    val binding by viewBinding(FragmentKioskAttendeeInfoBinding::bind)

    /**
     * Scoped to the host activity, so kiosk fragments in that activity share one instance.
     */
    val kioskViewModel: KioskViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnApplyWindowInsetsListener(InsetsListener())
        binding.nextBt.setOnClickListener(NextClickListener(this))
        // Collection starts again whenever the view is rebuilt, since onViewCreated runs again
        // each time.
        launchOnViewLifecycle { AttendeeInfoCollector(this@KioskAttendeeInfoFragment).collect() }
        kioskViewModel.analyticsService.trackScreen(AnalyticsScreen.KioskAttendeeDetails)
    }
}
