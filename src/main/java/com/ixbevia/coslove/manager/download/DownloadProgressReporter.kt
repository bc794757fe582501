/*
 * Converts byte counts into a 0–100 percentage and a speed, stores the new count, then reports
 * both to the task.
 */
package com.ixbevia.coslove.manager.download

internal class DownloadProgressReporter(
    private val task: DownloadTask
) : (Long, Long) -> Unit {
    override fun invoke(readBytes: Long, totalBytes: Long) {
        // A total of zero or less gives 0; 250 of 1000 bytes gives 25.0.
        val progress = if (totalBytes > 0) {
            (readBytes * 100f / totalBytes)
        } else 0f

        // Speed is computed before the set below, since it needs the previous count.
        val speed = DownloadManager.calculateSpeed(readBytes, task.downloadedBytes.get())
        task.downloadedBytes.set(readBytes)

        task.onProgress(progress, speed)
    }
}
