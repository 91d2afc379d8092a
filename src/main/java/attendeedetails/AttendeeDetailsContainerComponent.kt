package attendeedetails

/**
 * The injector that Hilt_AttendeeDetailsContainerFragment casts its component to; the container
 * has no injected fields.
 */
interface AttendeeDetailsContainerComponent {
    fun inject()
}
