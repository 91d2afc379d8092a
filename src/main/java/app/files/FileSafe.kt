package app.files

import logging.Logger
import java.io.File

/**
 * Denied access reads as false or zero, which looks the same as a missing file.
 */
fun File.existsSafely(): Boolean = safeCall(false, ExistsFn)
fun File.lengthSafely(): Long = safeCall(0L, LengthFn)
fun File.mkdirsSafely(): Boolean = safeCall(false, MkdirsFn)

/** Runs [block] on this file, returning [fallback] if a [SecurityException] is thrown. */
internal fun <T> File.safeCall(fallback: T, block: (File) -> T): T =
  try {
    block(this)
  } catch (e: SecurityException) {
    Logger.error(path + "Security exception was thrown for file ", e.message)

    fallback
  }
