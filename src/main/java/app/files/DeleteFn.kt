/*
 * Function object deleting a file and reporting whether deletion succeeded.
 */
package app.files

import java.io.File

object DeleteFn : (File) -> Boolean {
  override fun invoke(file: File) = file.delete()
}
