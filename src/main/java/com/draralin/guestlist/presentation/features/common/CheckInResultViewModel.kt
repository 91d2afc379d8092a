/*
 * Holds only the analytics service, giving CheckInResultFragment a Hilt-injected route to screen
 * tracking.
 */
package com.draralin.guestlist.presentation.features.common

import androidx.lifecycle.ViewModel
import com.draralin.guestlist.domain.service.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CheckInResultViewModel @Inject constructor(
    val analyticsService: AnalyticsService
) : ViewModel() {
}
