/*
 * Default single-download completion listener that discards the Result it is given.
 */
package com.ixbevia.coslove.manager.download

internal object DownloadManagerDownloadClosure3 : (Result<Unit, Exception>) -> Unit {
    override fun invoke(result: Result<Unit, Exception>) {
        // 完成回调：空实现
    }
}
