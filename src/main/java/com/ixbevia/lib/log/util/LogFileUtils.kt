package com.ixbevia.lib.log.util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * File helpers for the log directory and the upload zips. Null or blank paths count as missing
 * files.
 */
object LogFileUtils {

    private fun getFileByPath(filePath: String?): File? {
        // A blank path such as "  " counts as missing, like null.
        return if (filePath.isNullOrBlank()) null else File(filePath)
    }

    fun isFile(filePath: String?): Boolean = isFile(getFileByPath(filePath))

    fun isFile(file: File?): Boolean = file != null && file.exists() && file.isFile

    fun isDir(file: File?): Boolean = file != null && file.exists() && file.isDirectory

    /**
     * Lists the files of a directory (and of its sub-directories when isRecursive). Returns null
     * when dirPath is not an existing directory.
     */
    fun listFilesInDir(dirPath: String?, isRecursive: Boolean): MutableList<File>? {
        val dir = getFileByPath(dirPath)
        if (!isDir(dir)) return null
        val result = ArrayList<File>()
        // isDir returned true only for a non-null dir.
        collectFiles(dir!!, isRecursive, result)
        return result
    }

    private fun collectFiles(dir: File, isRecursive: Boolean, result: MutableList<File>) {
        // listFiles gives null on an I/O or permission error, and that directory is then skipped
        // silently.
        val children = dir.listFiles() ?: return
        for (child in children) {
            // Sub-directories are skipped when isRecursive is false, as are entries that are
            // neither file nor directory.
            if (child.isFile) {
                result.add(child)
            } else if (isRecursive && child.isDirectory) {
                collectFiles(child, true, result)
            }
        }
    }

    fun deleteFile(filePath: String?): Boolean = deleteFile(getFileByPath(filePath))

    /**
     * True when the file is gone afterwards, including when it did not exist.
     */
    fun deleteFile(file: File?): Boolean {
        if (file == null) return false
        // An existing directory gives false, because only files are deleted here.
        return !file.exists() || (file.isFile && file.delete())
    }

    fun deleteDir(dirPath: String?): Boolean = deleteDir(getFileByPath(dirPath))

    /**
     * Deletes a directory with everything in it; true when it is gone afterwards.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        // When listFiles gives null, the children are not deleted, and dir.delete below then fails
        // on a non-empty directory.
        dir.listFiles()?.forEach { child ->
            val deleted = if (child.isFile) child.delete() else deleteDir(child)
            // Stops at the first failure. Children deleted before it stay deleted.
            if (!deleted) return false
        }
        return dir.delete()
    }

    fun createOrExistsDir(dirPath: String?): Boolean = createOrExistsDir(getFileByPath(dirPath))

    fun createOrExistsDir(dir: File?): Boolean {
        if (dir == null) return false
        // A file already at this path gives false. mkdirs also creates missing parents.
        return if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    fun getFileLength(filePath: String?): Long = getFileLength(getFileByPath(filePath))

    /**
     * Length in bytes, or -1 when the file does not exist.
     */
    fun getFileLength(file: File?): Long {
        // An empty file gives 0, which is distinct from -1 for a missing one.
        return if (isFile(file)) file!!.length() else -1L
    }

    /**
     * Upper-case hex MD5 of the file content, or an empty string when it cannot be read.
     */
    fun getFileMD5ToString(file: File?): String {
        if (!isFile(file)) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file!!).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // 16 digest bytes give 32 hex characters.
            Md5Util.toHex(digest.digest()).uppercase()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
