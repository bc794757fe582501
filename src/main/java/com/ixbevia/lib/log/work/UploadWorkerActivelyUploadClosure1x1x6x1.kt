/*
 * Coroutine block that signals success through onSuccess, and does nothing if the callback is
 * null.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.UploadCallBack

import kotlinx.coroutines.CoroutineScope

internal class UploadWorkerActivelyUploadClosure1x1x6x1(
    private val callBack: UploadCallBack?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callBack?.onSuccess()
    }
}
