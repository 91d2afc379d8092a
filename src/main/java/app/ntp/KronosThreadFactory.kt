package app.ntp

import java.util.concurrent.ThreadFactory

/**
 * Thread factory with predictable `kronos-android` thread names.
 */
internal object KronosThreadFactory : ThreadFactory {
    /**
     * Every thread gets the same name, so they cannot be told apart by name.
     */
    override fun newThread(command: Runnable): Thread =
        Thread(command, "kronos-android")
}
