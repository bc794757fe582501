/*
 * Default per-item completion listener for synchronous batches that ignores URL, tag, destination
 * file and Result.
 */
package com.ixbevia.coslove.manager.download

import java.io.File

internal object DownloadManagerDownloadBatchSyncClosure3 : (String, String?, File, Result<Unit, Exception>) -> Unit {
    override fun invoke(url: String, tag: String?, destination: File, result: Result<Unit, Exception>) {
        // 完成回调：空实现
    }
}
