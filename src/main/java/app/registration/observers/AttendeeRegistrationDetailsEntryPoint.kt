package app.registration.observers

import com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment

/**
 * The injector that Hilt_AttendeeRegistrationDetailsFragment casts its component to: it sets the
 * page's @Inject fields.
 */
interface AttendeeRegistrationDetailsEntryPoint {
    fun inject(fragment: AttendeeRegistrationDetailsFragment)
}
