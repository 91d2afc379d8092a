package app.kiosk.search

/**
 * Injects the kiosk's search page; the program's component implements it.
 */
interface SearchAttendeeFragmentInjector {
    fun injectKioskSearchAttendeeFragment()
}
