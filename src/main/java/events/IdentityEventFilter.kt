/*
 * Pass-through implementation that returns each event unchanged; all instances are equal and hash
 * to zero.
 */
package events

import d8.a_2

class IdentityEventFilter<T : Any> : a_2<T> {
    override fun b(event: T): T {
        return event
    }

    override fun equals(other: Any?): Boolean {
        return other is IdentityEventFilter<*>
    }

    override fun hashCode(): Int {
        return 0
    }
}
