/*
 * Sends every app log line to Logcat under one tag. Each level has several alias names, so Kotlin
 * and Java callers can use whichever name they prefer.
 */
package logging

import android.util.Log

/**
 * The app's logger; it writes to android.util.Log.
 */
object Logger {
    private const val TAG = "GuestList"

    /** MessagesRepositoryImpl writes through Logger.instance.warn. */
    @JvmStatic
    val instance: Logger get() = this

    /**
     * log and debug both write at debug level; the alias pairs below likewise share a level.
     */
    @JvmStatic fun log(message: String) { Log.d(TAG, message) }
    @JvmStatic fun debug(message: String) { Log.d(TAG, message) }
    @JvmStatic fun i(message: String) { Log.i(TAG, message) }
    @JvmStatic fun info(message: String) { Log.i(TAG, message) }
    @JvmStatic fun warn(message: String) { Log.w(TAG, message) }
    @JvmStatic fun warning(message: String) { Log.w(TAG, message) }
    @JvmStatic fun e(message: String) { Log.e(TAG, message) }

    /** detail (e.g. an exception's message) is appended to message. */
    @JvmStatic @JvmOverloads
    fun error(message: String, detail: String? = null) { Log.e(TAG, message + detail.orEmpty()) }
    /**
     * Logs the throwable's toString together with its stack trace; exception does exactly the
     * same.
     */
    @JvmStatic fun error(throwable: Throwable) { Log.e(TAG, throwable.toString(), throwable) }
    @JvmStatic fun exception(throwable: Throwable) { Log.e(TAG, throwable.toString(), throwable) }
}
