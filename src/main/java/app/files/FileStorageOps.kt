/*
 * Contract for file operations: a byte-producing transform of a file, copying into a directory,
 * writing bytes, and deleting.
 */
package app.files

import java.io.File

interface FileStorageOps {
  fun transform(file: File, name: ByteArray, errors: ByteArray): ByteArray
  fun copyFile(input: File, directory: File): Boolean

  fun writeFile(
    file: File,
    deleteOnError: Boolean,
    data: ByteArray,
    aux: ByteArray
  ): Boolean

  fun deleteFile(file: File): Boolean
}
