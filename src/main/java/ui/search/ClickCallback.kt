/*
 * Zero-argument function that forwards to callback; a null callback throws NullPointerException.
 */
package ui.search

internal class ClickCallback(val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback!!.invoke()
    }
}
