/*
 * Default listener for a finished batch that ignores the task list.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadBatchAsyncClosure3 : (List<DownloadTask>) -> Unit {
    override fun invoke(tasks: List<DownloadTask>) {
        // 批量完成回调：空实现
    }
}
