/*
 * Default batch progress listener, taking URL, tag, progress and speed, that ignores every call.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadBatchAsyncClosure : (String, String?, Float, Long) -> Unit {
    override fun invoke(url: String, tag: String?, progress: Float, speed: Long) {
        // 进度回调：空实现
    }
}
