/*
 * Under the manager mutex, marks a URL paused, cancels its active job and removes it from
 * activeDownloads. A URL with no active job is only marked paused.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import kotlinx.coroutines.sync.withLock

internal class PauseDownloadWork(
    private val url: String
) {
    suspend fun run() {
        DownloadManager.mutex.withLock {
            DownloadManager.updateTaskStatus(url, TaskStatus.PAUSED)
            DownloadManager.activeDownloads[url]?.cancel()
            DownloadManager.activeDownloads.remove(url)
            Log.i("DownloadManager", "暂停下载: $url")
        }
    }
}
