package privavan

/**
 * Injects the kiosk modes list; the program's component implements it.
 */
interface PrivaVanFragmentInjector {
    fun inject()
}
