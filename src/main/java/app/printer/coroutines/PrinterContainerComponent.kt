package app.printer.coroutines

/**
 * Injects the printer modal's container; the program's component implements it.
 */
interface PrinterContainerComponent {
    fun inject()
}
