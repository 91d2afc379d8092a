/*
 * Plugs crash reporting into the core. It builds the crash feature and its upload request from
 * shared CoreState values, and it swaps the process-wide default uncaught-exception handler.
 * installHandler puts in a CrashExceptionHandler that keeps a reference to the handler it
 * replaced, and restoreHandler puts back the handler saved most recently.
 */
package crash

import android.content.Context
import app.core.CoreState
import app.core.FeaturePlugin
import app.core.ThreadPools
import report.CrashReportBuilder
import gzip.RequestBodyFactory
import plugin.Plugin
import logs.InternalLogs
import feature.Feature
import upload.request.UploadRequest

object CrashReportingPlugin : FeaturePlugin() {
    /**
     * Holds the handler that was in place before installation. It is set when the object is first
     * initialized and overwritten on each installHandler call.
     */
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null

    init {
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun createFeature(
        context: Context,
        configuration: Plugin.Configuration
    ): Feature {
        val conf = configuration as Plugin.Configuration.Impl<*>
        return CrashReportingFeature(
            consentProvider = CoreState.dataWriter,
            context = context,
            threadPoolExecutor = CoreState.persistenceExecutorService,
            internalLogger = InternalLogs.DEFAULT
        )
    }

    override fun createDataUploader(
        configuration: Plugin.Configuration
    ): RequestBodyFactory {
        // Any other Configuration type makes this cast throw ClassCastException. Only its endpoint
        // is used here.
        val conf = configuration as Plugin.Configuration.Impl<*>
        return UploadRequest(
            conf.endpoint,
            userId = CoreState.userId,
            sdkVersion = CoreState.platformName,
            buildVersion = CoreState.versionName,
            callFactory = CoreState.callFactory,
            internalLogger = InternalLogs.DEFAULT
        )
    }

    override fun installHandler(
        context: Context,
        configuration: Plugin.Configuration
    ) {
        val conf = configuration as Plugin.Configuration.Impl<*>
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val crashBuilder = CrashReportBuilder(
            appPackageName = CoreState.deviceModel,
            directory = "crash",
            storage = CoreState.batchStorage,
            callback = CoreState.networkInfoProvider,
            reader = CoreState.fileReader,
            appVersion = CoreState.versionName,
            clientToken = CoreState.clientToken,
            endpoint = conf.endpoint,
        )
        val crashHandler = CrashExceptionHandler(
            crashBuilder,
            appExecutor = ThreadPools.defaultExecutor(),
            context = context,
        )
        // The replaced handler is read before the set call on the next line, so the crash handler
        // gets the previous one rather than itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * Puts back the handler saved by the latest installHandler, or the one captured at object init
     * if none ran.
     */
    override fun restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
    }
}
