/*
 * Holds the analytics service that the scan result screen uses for screen tracking.
 */
package com.draralin.guestlist.presentation.features.scanResult

import androidx.lifecycle.ViewModel
import com.draralin.guestlist.domain.service.AnalyticsService

class ScanResultViewModel(
    val analytics: AnalyticsService,
) : ViewModel()
