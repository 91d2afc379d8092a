package scanning

/**
 * Injects the kiosk's scanning page; the program's component implements it.
 */
interface ScanningFragmentInjector {
    fun injectKioskScanningFragment()
}
