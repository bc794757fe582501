/*
 * Default progress listener, taking progress and speed, that ignores every call.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadAsyncClosure : (Float, Long) -> Unit {
    override fun invoke(progress: Float, speed: Long) {
        // 进度回调：空实现
    }
}
