package app.services

import com.draralin.guestlist.domain.service.AddAttendeeService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.CurrentEventState
import java.net.URL

/**
 * Builds the onsite registration widget URL from the current event's slug.
 */
class RegistrationUrlServiceImpl(
    private val currentEventStore: Store<CurrentEventState>,
) : AddAttendeeService {

    /**
     * Reads the store's current value once without waiting. It returns null when no event is
     * selected or the slug is null.
     */
    override fun getRegistrationUrl(): String? =
        (currentEventStore.value as? CurrentEventState.Event)
            ?.event
            ?.slug?.let { slug ->
                URL("https://registration.example/widgets/registration/$slug?widget_id=onsite").toString()
            }
}
