package attendeeinfo

/**
 * The injector that Hilt_AttendeeInfoFragment casts its component to; the info page has no
 * injected fields.
 */
interface AttendeeInfoComponent {
    fun inject()
}
