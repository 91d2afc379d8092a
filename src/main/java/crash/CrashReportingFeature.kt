/*
 * Defines the crash feature as a BaseFeature over CrashEvent. It wires a FileOrchestrator that
 * writes into the "crash" data directory, a CrashEventMapper, and the default config and logs. The
 * same executor is handed to both the storage and the feature.
 */
package crash

import android.content.Context
import logs.InternalLogs
import logger.InternalLogger
import events2.EventQueue
import mapper.CrashEventMapper
import java.util.concurrent.ExecutorService
import model.CrashEvent
import feature.Defaults
import storage.FileOrchestrator
import persistence.BaseFeature

internal class CrashReportingFeature(
    consentProvider: EventQueue,
    context: Context,
    threadPoolExecutor: ExecutorService,
    internalLogger: InternalLogger,
) : BaseFeature<CrashEvent>(
    storage = FileOrchestrator(
        dataWriter = consentProvider,
        context = context,
        dataDirectoryName = "crash",
        appExecutor = threadPoolExecutor,
        internalLogger = internalLogger
    ),
    threadPoolExecutor,
    mapper = CrashEventMapper(),
    config = Defaults.CONFIG,
    logs = InternalLogs.DEFAULT,
)
