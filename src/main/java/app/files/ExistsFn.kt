/*
 * Function object reporting file existence; existsSafely uses it with fallback false.
 */
package app.files

import java.io.File

object ExistsFn : (File) -> Boolean {
  override fun invoke(file: File) = file.exists()
}
