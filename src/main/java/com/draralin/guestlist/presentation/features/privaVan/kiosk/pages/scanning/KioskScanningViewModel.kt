/*
 * Gives the kiosk scanning page an injected analytics service for tracking screen views.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning

import base.BaseViewModel
import com.draralin.guestlist.domain.service.AnalyticsService
import javax.inject.Inject

class KioskScanningViewModel @Inject constructor(val analytics: AnalyticsService) : BaseViewModel()
