/*
 * Function object reporting whether a path is a regular file.
 */
package app.files

import java.io.File

object IsFileFn : (File) -> Boolean {
  override fun invoke(file: File) = file.isFile
}
