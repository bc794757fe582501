/*
 * Filter for the file selector. It accepts an item only when its type is AUDIO and its uri has a
 * non-blank path, so a null uri or null path is rejected.
 */
package com.ixbevia.coslove.mvp.record

import android.net.Uri
import com.selector.FileSelectCondition
import com.selector.FileType
import com.selector.IFileType

class SoundUploadActivityOpenFileSelectorClosure : FileSelectCondition {
    override fun accept(fileType: IFileType, uri: Uri?): Boolean {
        return fileType == FileType.AUDIO && (uri?.path?.isNotBlank() == true)
    }
}
