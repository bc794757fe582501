/*
 * Sends the uncompressed crop file at outputFilePath to the callback, then clears isCompressing.
 */
package com.ixbevia.coslove.mvp.bg

import com.ixbevia.coslove.utils.config.LogUtils

internal fun EditBgActivity.onCompressFailed(callBack: ((compressPath: String) -> Unit)) {
    callBack(outputFilePath!!)
    LogUtils.i("压缩图片失败")
    isCompressing = false
}
