/* Stand-in for FileSelector's IFileType (com.selector), which Maven Central does not serve:
   a file category resolved from a Uri by its suffix. */
package com.selector

import ando.file.core.FileOperator
import ando.file.core.FileUtils
import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap

interface IFileType {
    fun fromUri(uri: Uri): IFileType

    fun Uri.parseSuffix(): String {
        val suffix = FileUtils.getExtension(FileUtils.getFileNameFromUri(this) ?: path)
        if (suffix.isNotEmpty() || scheme != ContentResolver.SCHEME_CONTENT) return suffix
        val mime = FileOperator.getContext().contentResolver.getType(this) ?: return ""
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: ""
    }

    fun parseSuffix(uri: Uri?, fallback: String = ""): String =
        uri?.parseSuffix()?.takeIf { it.isNotEmpty() } ?: fallback
}
