/*
 * Creates a directory with any missing parents; it is false when nothing was created.
 */
package app.files

import java.io.File

object MkdirsFn : (File) -> Boolean {
  override fun invoke(file: File) = file.mkdirs()
}
