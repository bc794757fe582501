/*
 * Under the manager mutex, moves a paused task back to PENDING and hands it to startOrQueueTask.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import kotlinx.coroutines.sync.withLock

internal class ResumeDownloadWork(
    private val url: String
) {
    suspend fun run() {
        DownloadManager.mutex.withLock {
            val currentStatus = DownloadManager._taskStatusFlow.value[url]
            // Any other status, including none, leaves everything unchanged.
            if (currentStatus != TaskStatus.PAUSED) {
                Log.w("DownloadManager", "任务不处于暂停状态，无法恢复: $url, 当前状态: $currentStatus")
                return
            }

            val task = DownloadManager.findTaskInQueue(url)
            // If the lookup fails, the status stays PAUSED.
            if (task == null) {
                Log.w("DownloadManager", "无法恢复下载，找不到任务: $url")
                return
            }

            // The task's own status and the shared status flow are both set before the task is
            // started or queued.
            task.status = TaskStatus.PENDING
            DownloadManager.updateTaskStatus(url, TaskStatus.PENDING)
            DownloadManager.startOrQueueTask(task)
            Log.i("DownloadManager", "恢复下载: $url")
        }
    }
}
