/*
 * Function object returning a file's length; lengthSafely uses it with fallback 0.
 */
package app.files

import java.io.File

object LengthFn : (File) -> Long {
  override fun invoke(file: File) = file.length()
}
