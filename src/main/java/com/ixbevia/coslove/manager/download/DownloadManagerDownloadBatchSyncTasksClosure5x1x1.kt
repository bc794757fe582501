/*
 * Adapts a batch progress listener to single-download form by adding the captured item's URL and
 * tag to each report.
 */
package com.ixbevia.coslove.manager.download

internal class DownloadManagerDownloadBatchSyncTasksClosure5x1x1(
    private val onProgress: (String, String?, Float, Long) -> Unit,
    private val item: DownloadItem
) : (Float, Long) -> Unit {
    override fun invoke(progress: Float, speed: Long) {
        onProgress(item.url, item.tag, progress, speed)
    }
}
