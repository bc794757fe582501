/*
 * Reports success or failure, with optional message, of a manual upload.
 */
package com.ixbevia.lib.log

interface UploadCallBack {
    fun onSuccess()
    fun onFailed(msg: String? = null)
}
