package loginscanner

/**
 * Injects the scan-to-sign-in fragment; the program's component implements it.
 */
interface LorsaTiaComponent {
    fun inject()
}
