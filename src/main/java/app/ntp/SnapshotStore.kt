/*
 * Internal contract exposing a ClockReading as store, plus a reset operation.
 */
package app.ntp

import app.clock.ClockReading

internal interface SnapshotStore {
    val store: ClockReading

    fun reset()
}
