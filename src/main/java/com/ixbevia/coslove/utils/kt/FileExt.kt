/*
 * Deletes a file, or a whole directory tree with children first, and ignores all errors.
 */
package com.ixbevia.coslove.utils.kt

import java.io.File

/**
 *
 * 删除文件，若是文件夹则递归删除
 *
 */
fun File.deleteFile() {
  try {
    if (isDirectory) {
      val listFiles = listFiles()
      listFiles?.forEach { file ->
        file.deleteFile()
      }
      // A directory can only be deleted once it is empty.
      delete()
    } else {
      delete()
    }
  } catch (t: Throwable) {
  }
}
