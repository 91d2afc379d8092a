package addprinter

/**
 * Injects the page that adds a printer by hand; the program's component implements it.
 */
interface AddPrinterManualComponent {
    fun inject()
}
