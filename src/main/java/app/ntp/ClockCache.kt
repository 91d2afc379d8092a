package app.ntp

import app.clock.ClockSettings

/** Keeps the last NTP response. */
interface ClockCache {
    fun store(snapshot: ClockSnapshot)

    fun clear()

    fun get(): ClockSnapshot?
}

/**
 * One NTP response: the device's wall and elapsed time when it came, the offset to the server's
 * time, and the device clock later readings are measured on.
 */
class ClockSnapshot(val currentTime: Long, val elapsedTime: Long, val offset: Long, val settings: ClockSettings)
