/*
 * Contract for locating the storage directory, choosing among files, and mapping indexes to files.
 */
package app.files

import java.io.File

interface FileLocator {
  fun getDirectory(): File
  fun pickFile(files: Set<File>): File
  fun fileForIndex(index: Int): File
}
