package permission

/** Stand-in for the tracking client's callback waiting on a permission; queued until granted. */
interface PermissionCallback
