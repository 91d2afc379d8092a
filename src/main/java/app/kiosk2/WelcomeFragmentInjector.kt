package app.kiosk2

/**
 * Injects the kiosk's welcome page; the program's component implements it.
 */
interface WelcomeFragmentInjector {
    fun injectKioskWelcomeFragment()
}
