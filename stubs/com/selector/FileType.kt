/* Stand-in for FileSelector's FileType (com.selector), which Maven Central does not serve:
   built-in file categories matched by suffix or MIME type. */
package com.selector

import ando.file.core.FileOperator
import android.net.Uri

enum class FileType(val mimeType: String, private val suffixes: List<String>) : IFileType {
    AUDIO("audio/*", listOf("mp3", "wav", "m4a", "aac", "amr", "ogg", "flac", "wma", "mid", "midi", "opus", "3gpp")),
    UNKNOWN("*/*", emptyList());

    override fun fromUri(uri: Uri): IFileType {
        val suffix = uri.parseSuffix().lowercase()
        val mime = runCatching { FileOperator.getContext().contentResolver.getType(uri) }.getOrNull()
        return entries.firstOrNull { type ->
            type != UNKNOWN && (suffix in type.suffixes || mime?.startsWith(type.mimeType.substringBefore('*')) == true)
        } ?: UNKNOWN
    }
}
