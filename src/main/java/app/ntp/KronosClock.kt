package app.ntp

import app.clock.ClockSettings
import app.clock.ClockStorage

/**
 * Implementation of [app.ntp.ClockCache] backed by a [ClockStorage].
 *
 * @property storage store holding the cached values
 * @property settings passed on to every [app.ntp.ClockSnapshot] read from the cache
 */
class KronosClock(
    private val storage: ClockStorage,
    private val settings: ClockSettings,
) : ClockCache {

    /**
     * Holding the instance lock keeps concurrent stores and clears from interleaving the three
     * fields.
     */
    override fun store(snapshot: ClockSnapshot) {
        synchronized(this) {
            storage.currentTime = snapshot.currentTime
            storage.elapsedTime = snapshot.elapsedTime
            storage.currentOffset = snapshot.offset
        }
    }

    override fun clear() {
        synchronized(this) {
            storage.clear()
        }
    }

    // A stored elapsed time of 0 means nothing is cached
    override fun get(): ClockSnapshot? {
        synchronized(this) {
            val currentTime = storage.currentTime
            val elapsedTime = storage.elapsedTime
            val offset = storage.currentOffset
            // The returned snapshot carries the settings given to this cache.
            return if (elapsedTime != 0L) ClockSnapshot(currentTime, elapsedTime, offset, settings) else null
        }
    }
}
