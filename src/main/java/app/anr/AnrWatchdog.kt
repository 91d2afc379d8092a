/*
 * Detects a stalled looper by posting a ping to the handler and waiting up to timeoutMs for it to
 * run. If it does not run, the watchdog logs an AnrException for the looper's thread, then waits
 * until the ping runs and sleeps pollIntervalMs before the next cycle. Interruption, stopped or a
 * failed post ends the loop.
 */
package app.anr

import android.os.Handler
import app.tracking.Analytics
import app.tracking.LogSource

class AnrWatchdog internal constructor(
  private val handler: Handler,
  internal var stopped: Boolean = false,
  private val timeoutMs: Long = 5000,
  private val pollIntervalMs: Long = 500,
) : Runnable {

  override fun run() {
    while (!Thread.interrupted()) {
      if (stopped) {
        return
      }

      try {
        val ping = PingRunnable()
        // Taking the ping's lock before posting means its synchronized run cannot notify before
        // wait begins.
        synchronized(ping) {
          if (!handler.post(ping)) {
            return
          }

          (ping as Object).wait(timeoutMs)
          if (!ping.pinged) {
            Analytics.sink.logError(
              "Application Not Responding",
              LogSource.SOURCE,
              AnrException(handler.looper.thread),
              emptyMap()
            )

            (ping as Object).wait()
          }
        }

        Thread.sleep(pollIntervalMs)
      } catch (e: InterruptedException) {
        return
      }
    }
  }

  private class PingRunnable : Runnable {
    var pinged: Boolean = false

    @Synchronized
    override fun run() {
      pinged = true
      (this as Object).notifyAll()
    }
  }
}
