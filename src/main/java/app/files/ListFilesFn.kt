/*
 * Lists the directory's entries that match filter; the result is null when the path is not a
 * directory or listing fails.
 */
package app.files

import java.io.File
import java.io.FileFilter

class ListFilesFn(val filter: FileFilter) : (File) -> Array<File>? {
  override fun invoke(directory: File) = directory.listFiles(filter)
}
