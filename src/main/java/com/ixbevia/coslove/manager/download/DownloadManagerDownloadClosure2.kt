/*
 * Default single-download progress listener that ignores progress and speed.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadClosure2 : (Float, Long) -> Unit {
    override fun invoke(progress: Float, speed: Long) {
        // 进度回调：空实现
    }
}
