package app.attendeeinfo

/**
 * Injects the kiosk's confirm-your-details page; the program's component implements it.
 */
interface KioskAttendeeInfoFragmentInjector {
    fun inject()
}
