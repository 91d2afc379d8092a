/*
 * Supplies a shared callback that does nothing when invoked.
 */
package app.printer

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
