/*
 * Stateless singleton function that returns false on every call.
 */
package app.main.observers

object ReturnFalseLambda: () -> Boolean {
    override fun invoke() = false
}
