/*
 * Default per-item progress listener for synchronous batches that ignores URL, tag, progress and
 * speed.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadBatchSyncClosure2 : (String, String?, Float, Long) -> Unit {
    override fun invoke(url: String, tag: String?, progress: Float, speed: Long) {
        // 进度回调：空实现
    }
}
