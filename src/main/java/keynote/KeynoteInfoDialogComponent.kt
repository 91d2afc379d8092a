package keynote

/**
 * Injects the keynote info dialog; the program's component implements it.
 */
interface KeynoteInfoDialogComponent {
    fun inject()
}
