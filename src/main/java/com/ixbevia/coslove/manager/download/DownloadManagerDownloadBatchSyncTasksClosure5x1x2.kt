/*
 * Adapts a batch completion listener to single-download form by passing the captured item's URL,
 * tag and destination file along with each Result.
 */
package com.ixbevia.coslove.manager.download

import java.io.File

internal class DownloadManagerDownloadBatchSyncTasksClosure5x1x2(
    private val onComplete: (String, String?, File, Result<Unit, Exception>) -> Unit,
    private val item: DownloadItem
) : (Result<Unit, Exception>) -> Unit {
    override fun invoke(result: Result<Unit, Exception>) {
        onComplete(item.url, item.tag, item.destination, result)
    }
}
