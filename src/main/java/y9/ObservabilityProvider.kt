package y9

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.anr.AnrWatchdog
import app.files.FilePersistenceConfig
import app.logs.FileLogger
import app.logs.LogUploader
import app.logs.StreamCloser
import app.ntp.startNtpClock
import app.tracking.Analytics
import gzip.GzipInterceptor
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import okhttp3.OkHttpClient
import upload.request.UploadRequest

/**
 * What the sign-in activity needs to start the logs and traces: the scope the set-up runs on,
 * which outlives the activity, and the application context their files live in.
 */
class ObservabilityProvider(val scope: CoroutineScope, val context: Context)

/** Settings (system properties): the logs intake (unset, nothing is uploaded). */
const val LOGS_INTAKE = "logs.intake"
const val LOGS_CLIENT_TOKEN = "logs.clientToken"

/**
 * Starts the logs and traces once: the file logger becomes the tracking sink (its entries dated by
 * the NTP clock), its batches are uploaded gzipped to the intake, and the ANR watchdog watches the
 * main thread.
 */
suspend fun initialiseObservability(provider: ObservabilityProvider) {
    if (!Analytics.initialized.compareAndSet(false, true)) return
    val executor = Executors.newSingleThreadScheduledExecutor()
    val clock = { System.currentTimeMillis() }
    val ntpClock = startNtpClock()
    val logger = FileLogger(File(provider.context.filesDir, "logs"), executor, "onsite-android", ntpClock::getCurrentTimeMs)
    Analytics.sink = logger
    val client = OkHttpClient.Builder().addInterceptor(GzipInterceptor()).build()
    val request = System.getProperty(LOGS_INTAKE)?.let {
        UploadRequest(it, System.getProperty(LOGS_CLIENT_TOKEN, "onsite-android"), "android", "1.11.1", client, Logger)
    }
    LogUploader(logger, request, FilePersistenceConfig(), executor, clock).start()
    Runtime.getRuntime().addShutdownHook(StreamCloser(logger))
    Thread(AnrWatchdog(Handler(Looper.getMainLooper())), "anr-watchdog").apply { isDaemon = true }.start()
}
