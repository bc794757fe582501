/*
 * Classifies a Uri as the single Voice type when its parsed suffix equals "mp3", ignoring case;
 * any other suffix maps to FileType.UNKNOWN.
 */
package com.ixbevia.coslove.mvp.record.util

import android.net.Uri
import com.selector.FileType
import com.selector.IFileType

enum class FileTypeVoice : IFileType {

    Voice;

    override fun fromUri(uri: Uri): IFileType {
        val what =
            if (uri.parseSuffix().equals("mp3", true) || uri.parseSuffix()
                    .equals("mp3", true)
            )
                Voice
            else
                FileType.UNKNOWN

        return what
    }
}
