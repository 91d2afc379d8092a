/*
 * Function object reporting whether a file can be written.
 */
package app.files

import java.io.File

object CanWriteFn : (File) -> Boolean {
  override fun invoke(file: File) = file.canWrite()
}
