/* Stand-in for FileOperator's FileUtils (ando.file.core), which Maven Central does not serve:
   the Uri/file helpers the app calls, built on ContentResolver, MediaMetadataRetriever and java.io. */
package ando.file.core

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import org.json.JSONObject
import java.io.File
import java.io.IOException

object FileUtils {
    private const val TAG = "FileUtils"

    fun getFileNameFromUri(uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it).name }
        }
        return try {
            FileOperator.getContext().contentResolver
                .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                } ?: uri.lastPathSegment
        } catch (e: RuntimeException) {
            Log.w(TAG, "Cannot query name of $uri", e)
            uri.lastPathSegment
        }
    }

    fun getExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }

    fun copyFile(src: File, destDirPath: String, newName: String, overwrite: Boolean): File? {
        if (!src.isFile) return null
        val destDir = File(destDirPath)
        if (!destDir.exists() && !destDir.mkdirs()) return null
        val dest = File(destDir, newName)
        if (dest.exists() && !overwrite) return null
        return try {
            src.copyTo(dest, overwrite = true)
        } catch (e: IOException) {
            Log.e(TAG, "Cannot copy $src to $dest", e)
            null
        }
    }

    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val file = File(path)
        return !file.exists() || file.delete()
    }

    fun checkUri(uri: Uri?): Boolean {
        uri ?: return false
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it).isFile } == true
        }
        return try {
            FileOperator.getContext().contentResolver.openInputStream(uri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun getMediaInfoByMediaMetadataRetriever(uri: Uri?): JSONObject? {
        uri ?: return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(FileOperator.getContext(), uri)
            val info = JSONObject()
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                ?.let { info.put("●标题 METADATA_KEY_TITLE", it) }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                ?.let { info.put("●媒体类型 METADATA_KEY_MIMETYPE", it) }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.let { info.put("●媒体持续时间 METADATA_KEY_DURATION", it) }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                ?.let { info.put("●比特率 METADATA_KEY_BITRATE", it) }
            info
        } catch (e: Exception) {
            Log.w(TAG, "Cannot read media info of $uri", e)
            null
        } finally {
            retriever.release()
        }
    }

    fun getMediaShotTime(uri: Uri?, block: (Long) -> Unit) {
        block(uri?.let(::queryShotTime) ?: -1L)
    }

    private fun queryShotTime(uri: Uri): Long? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it) }?.takeIf { it.exists() }?.lastModified()
        }
        val columns = listOf(
            MediaStore.MediaColumns.DATE_TAKEN to 1L,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED to 1L,
            MediaStore.MediaColumns.DATE_MODIFIED to 1000L
        )
        return try {
            FileOperator.getContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                columns.firstNotNullOfOrNull { (column, factor) ->
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0 && !cursor.isNull(index)) cursor.getLong(index).takeIf { it > 0 }?.times(factor) else null
                }
            }
        } catch (e: RuntimeException) {
            Log.w(TAG, "Cannot query shot time of $uri", e)
            null
        }
    }
}
