/*
 * Coroutine block that passes a fixed failure message to onFailed, and does nothing if the
 * callback is null.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.UploadCallBack

import kotlinx.coroutines.CoroutineScope

internal class UploadWorkerActivelyUploadClosure1x1x1(
    private val callBack: UploadCallBack?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callBack?.onFailed("无日志文件")
    }
}
