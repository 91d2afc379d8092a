package printingerror

/**
 * Injects the kiosk's print error page; the program's component implements it.
 */
interface PrintingErrorFragmentInjector {
    fun injectKioskBadgePrintingErrorFragment()
}
