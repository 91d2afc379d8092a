package app.printer

/**
 * Injects the printer brand page; the program's component implements it.
 */
interface SelectPrinterBrandComponent {
    fun inject()
}
