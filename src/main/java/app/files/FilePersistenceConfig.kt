package app.files

/**
 * Runtime configuration for file persistence operations.
 *
 * Controls batch limits, disk space thresholds, and timing.
 */
data class FilePersistenceConfig(
  val recentDelayMs: Long = 5000L,
  val maxBatchSize: Long = 4194304L,
  val maxItemSize: Long = 524288L,
  val maxItemsPerBatch: Int = 500,
  val oldFileThreshold: Long = 64800000L,
  val maxDiskSpace: Long = 536870912L
)
