/*
 * Callback taking a String that ignores it; instance is one shared object.
 */
package ui.search

internal class EmptyStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }

    companion object {
        val instance = EmptyStringCallback()
    }
}
