/*
 * Shows the event settings screen with its auto-print switch. The view model comes from
 * activityViewModels, so several fragments in one activity share one instance, and the settings
 * load starts once per activity. Changes to the switch go to AutoPrintSwitchListener, and an
 * observer tied to the view's lifecycle watches the auto-print setting. The screen is logged to
 * analytics each time the view is created.
 */
package com.draralin.guestlist.presentation.features.eventSettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import databinding.EventSettingsBinding
import eventsettings.AutoPrintSwitchListener
import eventsettings.ObserveAutoPrintCoroutine
import utils.launchOnViewLifecycle

class EventSettingsFragment : Fragment(R.layout.fragment_event_settings) {

    val viewModel by activityViewModels<EventSettingViewModel>()
    val binding by viewBinding(EventSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            svAutoPrint.switchCheckedChangedCallback = AutoPrintSwitchListener(this@EventSettingsFragment)
        }

        launchOnViewLifecycle { ObserveAutoPrintCoroutine(this@EventSettingsFragment)() }

        viewModel.analytics.trackScreen(AnalyticsScreen.EventSettings)
    }
}
