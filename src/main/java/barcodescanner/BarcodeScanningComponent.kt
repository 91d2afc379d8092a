package barcodescanner

/**
 * Injects the scanner fragment; the program's component implements it.
 */
interface BarcodeScanningComponent {
    fun inject()
}
