/* Stand-in for FileSelector's FileSelectCondition (com.selector), which Maven Central does not serve:
   decides whether a picked file is accepted. */
package com.selector

import android.net.Uri

interface FileSelectCondition {
    fun accept(fileType: IFileType, uri: Uri?): Boolean
}
