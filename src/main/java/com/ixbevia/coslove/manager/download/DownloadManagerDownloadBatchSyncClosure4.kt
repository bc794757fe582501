/*
 * Default listener for a finished synchronous batch that ignores the task list.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadBatchSyncClosure4 : (List<DownloadTask>) -> Unit {
    override fun invoke(tasks: List<DownloadTask>) {
        // 批量完成回调：空实现
    }
}
