/*
 * Default per-item batch completion listener, taking URL, tag, destination file and Result, that
 * discards everything.
 */
package com.ixbevia.coslove.manager.download

import java.io.File

internal object DownloadManagerDownloadBatchAsyncClosure2 : (String, String?, File, Result<Unit, Exception>) -> Unit {
    override fun invoke(url: String, tag: String?, destination: File, result: Result<Unit, Exception>) {
        // 完成回调：空实现
    }
}
