/*
 * Two suspend lambdas written as classes that forward an image compression result to
 * EditBgActivity: success passes the compressed file and the callback to onCompressSucceeded,
 * failure passes only the callback to onCompressFailed. Neither one uses the CoroutineScope it
 * receives.
 */
package com.ixbevia.coslove.mvp.bg

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * 压缩成功：回到主线程后把压缩后的路径交给回调
 */
internal class EditBgActivityCompressImageOnSuccessClosure1x1x1(
    private val file: File,
    private val callBack: (String) -> Unit,
    private val activity: EditBgActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onCompressSucceeded(file, callBack)
    }
}

/**
 * 压缩失败：回到主线程后用未压缩的裁剪图回调
 */
internal class EditBgActivityCompressImageOnErrorClosure1x1x1(
    private val callBack: (String) -> Unit,
    private val activity: EditBgActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onCompressFailed(callBack)
    }
}
