package kiosk.badgeprint.observers

/**
 * Injects the kiosk's badge printing page; the program's component implements it.
 */
interface KioskBadgePrintFragmentInjector {
    fun inject()
}
