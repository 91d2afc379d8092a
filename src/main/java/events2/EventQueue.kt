/*
 * Contract for queueing permission callbacks, clearing them, and reporting a permission state.
 */
package events2

import permission.PermissionCallback
import permission.PermissionState

interface EventQueue {
    fun clear()
    fun getState(): PermissionState
    fun enqueue(callback: PermissionCallback)
}
