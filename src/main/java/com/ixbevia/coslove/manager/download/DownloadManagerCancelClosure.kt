/*
 * Cancels one download by URL: under DownloadManager.mutex it marks the task FAILED, cancels and
 * drops its active Job, then removes it from the queue.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * 取消下载
 *
 * 任务状态将设置为 FAILED，并从队列和活跃下载列表中移除。
 *
 * @param url 要取消下载的文件 URL
 */
internal class DownloadManagerCancelClosure(
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadManager.mutex.withLock {
            // 更新状态为失败
            DownloadManager.updateTaskStatus(url, TaskStatus.FAILED)

            // 取消当前正在执行的 Job
            DownloadManager.activeDownloads[url]?.cancel()
            // An unknown URL does no harm here: the safe call skips cancel, and remove changes
            // nothing.
            DownloadManager.activeDownloads.remove(url)

            // 从队列中移除
            DownloadManager.removeTaskFromQueue(url)

            Log.i("DownloadManager", "取消下载: $url")
        }
    }
}
