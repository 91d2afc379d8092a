package app.attendees.tasks

/** What Hilt_AttendeesFragment asks the component for on attach: the fragment has no @Inject fields. */
interface AttendeesEntryPoint {
    fun inject()
}
