/*
 * Function object reporting whether a file can be read.
 */
package app.files

import java.io.File

object CanReadFn : (File) -> Boolean {
  override fun invoke(file: File) = file.canRead()
}
