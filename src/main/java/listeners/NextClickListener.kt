package listeners

import android.view.View
import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.attendeeInfo.KioskAttendeeInfoFragment

/** The guest confirmed their details: the kiosk goes on to printing or check-in. */
class NextClickListener(private val fragment: KioskAttendeeInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.kioskViewModel.processScreenState()
}
