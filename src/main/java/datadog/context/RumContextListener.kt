/*
 * Extends PermissionCallback with start, stop and unregister operations for implementers.
 */
package datadog.context

import permission.PermissionCallback

interface RumContextListener : PermissionCallback {
    fun start()
    fun stop()
    fun unregister()
}
