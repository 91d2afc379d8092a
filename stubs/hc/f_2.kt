package hc

import com.lyft.kronos.KronosTime

/** Stand-in for the time library's NTP service (internal there): the service a clock reads its time from. */
interface f_2 {
    /** The NTP time now, or null before the first sync. */
    fun a(): KronosTime?

    /** Syncs with the first host that answers; false if none did. */
    fun sync(): Boolean

    fun syncInBackground()

    fun shutdown()
}
