package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.printingError

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.draralin.guestlist.android.R

/** Where the print error page navigates: back to the kiosk's start (the welcome page). */
object KioskBadgePrintingErrorFragmentDirections {
    fun backToStartNavGraph(): NavDirections = ActionOnlyNavDirections(R.id.backToStartNavGraph)
}
