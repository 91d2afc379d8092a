/*
 * Renames the given file to target and returns whether the rename succeeded.
 */
package app.files

import java.io.File

class RenameFn(val target: File) : (File) -> Boolean {
  override fun invoke(file: File) = file.renameTo(target)
}
