/* Stand-in for the FileSelector library (com.selector), which Maven Central does not serve:
   opens the system document picker and checks the returned files against the configured rules. */
package com.selector

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

class FileSelector private constructor(private val activity: Activity) {
    private var requestCode = 0
    private var typeMismatchTip = "File type mismatch"
    private var minCount = 0
    private var minCountTip = "Too few files selected"
    private var maxSize = -1L
    private var maxSizeTip = "File too large"
    private var extraMimeTypes: Array<out String> = emptyArray()
    private var options: FileSelectOptions? = null
    private var condition: FileSelectCondition? = null
    private var callBack: FileSelectCallBack? = null

    fun setRequestCode(requestCode: Int): FileSelector = apply { this.requestCode = requestCode }

    fun setTypeMismatchTip(tip: String): FileSelector = apply { typeMismatchTip = tip }

    fun setMinCount(count: Int, tip: String): FileSelector = apply {
        minCount = count
        minCountTip = tip
    }

    fun setSingleFileMaxSize(size: Long, tip: String): FileSelector = apply {
        maxSize = size
        maxSizeTip = tip
    }

    fun setExtraMimeTypes(vararg mimeTypes: String): FileSelector = apply { extraMimeTypes = mimeTypes }

    fun applyOptions(options: FileSelectOptions): FileSelector = apply { this.options = options }

    fun filter(condition: FileSelectCondition): FileSelector = apply { this.condition = condition }

    fun callback(callBack: FileSelectCallBack): FileSelector = apply { this.callBack = callBack }

    fun choose(): FileSelector = apply {
        val type = (options?.fileType as? FileType)?.mimeType ?: "*/*"
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(type)
        if (extraMimeTypes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(type, *extraMimeTypes))
        }
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            callBack?.onError(e)
        }
    }

    fun obtainResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) return
        val uris = mutableListOf<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let(uris::add) }
        if (uris.isEmpty()) data?.data?.let(uris::add)
        val results = mutableListOf<FileSelectResult>()
        for (uri in uris) {
            val wanted = options?.fileType
            val type = (wanted ?: FileType.UNKNOWN).fromUri(uri)
            val accepted = (wanted == null || type == wanted) &&
                options?.fileCondition?.accept(type, uri) != false &&
                condition?.accept(type, uri) != false
            if (!accepted) {
                callBack?.onError(IllegalArgumentException(typeMismatchTip))
                return
            }
            val size = querySize(uri)
            val optionMax = options?.singleFileMaxSize ?: -1L
            if (optionMax > 0 && size > optionMax) {
                callBack?.onError(IllegalArgumentException(options?.singleFileMaxSizeTip ?: maxSizeTip))
                return
            }
            if (maxSize > 0 && size > maxSize) {
                callBack?.onError(IllegalArgumentException(maxSizeTip))
                return
            }
            results.add(FileSelectResult(uri, type, size))
        }
        if (results.size < minCount) {
            callBack?.onError(IllegalArgumentException(minCountTip))
            return
        }
        callBack?.onSuccess(results)
    }

    private fun querySize(uri: Uri): Long = try {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            uri.path?.let { File(it).length() } ?: -1L
        } else {
            activity.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.getLong(index) else -1L
            } ?: -1L
        }
    } catch (e: RuntimeException) {
        -1L
    }

    companion object {
        fun with(activity: Activity): FileSelector = FileSelector(activity)
    }
}
