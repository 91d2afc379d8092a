package addattendee

/**
 * Injects the add-attendee screen; the program's component implements it.
 */
interface AddAttendeeComponent {
    fun inject()
}
