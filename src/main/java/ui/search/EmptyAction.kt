/*
 * Zero-argument function that does nothing; instance is one shared no-op.
 */
package ui.search

internal class EmptyAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = EmptyAction()
    }
}
