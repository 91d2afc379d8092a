package attendeeinfo

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.attendeeInfo.KioskAttendeeInfoFragment
import kotlinx.coroutines.flow.filterNotNull

/** Shows the selected guest's details on the kiosk's confirm page while it is started. */
class AttendeeInfoCollector(private val fragment: KioskAttendeeInfoFragment) {
    suspend fun collect() {
        fragment.kioskViewModel.selectedAttendee.filterNotNull().collect { attendee ->
            with(fragment.binding) {
                fullNameTv.text = attendee.fullName
                headlineTv.text = attendee.headline
                emailTv.text = attendee.email
                ticketTypeTv.text = attendee.ticketTypeName
            }
        }
    }
}
