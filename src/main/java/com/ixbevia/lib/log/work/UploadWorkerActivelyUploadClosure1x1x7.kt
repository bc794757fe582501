/*
 * Coroutine block that passes the captured exception's message, which may be null, to onFailed. A
 * null callback means nothing happens.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.UploadCallBack

import java.lang.Exception

import kotlinx.coroutines.CoroutineScope

internal class UploadWorkerActivelyUploadClosure1x1x7(
    private val callBack: UploadCallBack?,
    private val error: Exception
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callBack?.onFailed(error.message)
    }
}
