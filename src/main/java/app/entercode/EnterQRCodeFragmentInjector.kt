package app.entercode

/**
 * Injects the enter-code fragment; the program's component implements it.
 */
interface EnterQRCodeFragmentInjector {
    fun inject()
}
