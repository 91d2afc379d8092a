/*
 * Keeps permission callbacks in a linked list guarded by the instance lock, and exposes a volatile
 * state that starts as GRANTED.
 */
package events2

import permission.PermissionCallback
import permission.PermissionState
import java.util.LinkedList

class SynchronizedEventQueue : EventQueue {

    /**
     * LinkedList is not thread-safe, so clear and enqueue both synchronize on this instance before
     * touching it.
     */
    private val queue = LinkedList<PermissionCallback>()

    @Volatile
    private var state = PermissionState.GRANTED

    @Synchronized
    override fun clear() {
        queue.clear()
    }

    override fun getState() = state

    @Synchronized
    override fun enqueue(callback: PermissionCallback) {
        queue.add(callback)
    }
}
