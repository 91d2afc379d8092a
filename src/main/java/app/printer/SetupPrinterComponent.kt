package app.printer

/**
 * Injects the printer setup page; the program's component implements it.
 */
interface SetupPrinterComponent {
    fun inject()
}
