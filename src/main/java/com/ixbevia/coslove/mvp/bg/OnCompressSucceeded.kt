/*
 * Passes the compressed file's absolute path to the callback, then clears isCompressing so a later
 * tap can start another compression.
 */
package com.ixbevia.coslove.mvp.bg

import com.ixbevia.coslove.utils.config.LogUtils

import java.io.File

internal fun EditBgActivity.onCompressSucceeded(
    file: File,
    callBack: ((compressPath: String) -> Unit)
) {
    LogUtils.i("压缩后的图片" + file.absolutePath)
    callBack(file.absolutePath)
    isCompressing = false
}
