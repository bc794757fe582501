/*
 * Accepts a selector item only when it is AUDIO and its uri path exists and is not blank. A null
 * uri, a null path or a whitespace-only path returns false.
 */
package com.ixbevia.coslove.mvp.record

import android.net.Uri
import com.selector.FileSelectCondition
import com.selector.FileType
import com.selector.IFileType

class SoundUploadActivityOpenFileSelectorOptionsImageClosure1x1 : FileSelectCondition {
    override fun accept(fileType: IFileType, uri: Uri?): Boolean {
        return fileType == FileType.AUDIO && (uri?.path?.isNotBlank() == true)
    }
}
