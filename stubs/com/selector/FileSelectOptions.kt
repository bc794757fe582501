/* Stand-in for FileSelector's FileSelectOptions (com.selector), which Maven Central does not serve:
   per-type rules for picked files. */
package com.selector

class FileSelectOptions {
    var fileType: IFileType? = null
    var singleFileMaxSize: Long = -1L
    var singleFileMaxSizeTip: String? = null
    var fileCondition: FileSelectCondition? = null
}
