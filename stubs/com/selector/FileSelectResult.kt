/* Stand-in for FileSelector's FileSelectResult (com.selector), which Maven Central does not serve:
   one accepted file. */
package com.selector

import android.net.Uri

class FileSelectResult(
    var uri: Uri? = null,
    var fileType: IFileType? = null,
    var fileSize: Long = -1L
)
