package app.scanner.attendee

/**
 * Injects the attendee scanning activity; the program's component implements it.
 */
interface AttendeeScanningComponent {
    fun inject()
}
