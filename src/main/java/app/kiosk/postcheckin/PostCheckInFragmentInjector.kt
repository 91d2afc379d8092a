package app.kiosk.postcheckin

/**
 * Injects the kiosk's post-check-in page; the program's component implements it.
 */
interface PostCheckInFragmentInjector {
    fun injectKioskPostCheckInFragment()
}
