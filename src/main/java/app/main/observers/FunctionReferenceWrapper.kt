package app.main.observers

import kotlin.jvm.internal.FunctionAdapter
import s4.b_2

// Adapts a function to the interface; two wrappers are equal when they wrap the same function.
class FunctionReferenceWrapper(private val function: () -> Any?) : b_2.a_2, FunctionAdapter {
    override fun getFunctionDelegate() = function
    /**
     * Only objects implementing both interfaces can compare equal.
     */
    override fun equals(other: Any?): Boolean = (other is b_2.a_2) && (other is FunctionAdapter) &&
            function == (other as? FunctionAdapter)?.getFunctionDelegate()

    /**
     * Hashing the wrapped function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
