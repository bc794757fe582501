/* Stand-in for FileSelector's FileSelectCallBack (com.selector), which Maven Central does not serve:
   receives the accepted files or the reason they were rejected. */
package com.selector

interface FileSelectCallBack {
    fun onSuccess(results: MutableList<FileSelectResult>?)

    fun onError(e: Throwable?)
}
