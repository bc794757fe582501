/*
 * Predicate over active-download entries: it returns true, and logs a warning, for a Job that has
 * already completed or been cancelled.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import kotlinx.coroutines.Job

/**
 * 筛选已完成或已取消的任务
 */
internal object DownloadManagerCheckQueueClosure2x1 : (Map.Entry<String, Job>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, Job>): Boolean {
        val (url, job) = entry
        // A cancelled Job counts at once, before it has finished and reports isCompleted.
        val isInvalid = job.isCompleted || job.isCancelled
        if (isInvalid) {
            Log.w("DownloadManager", "清理无效任务: $url, isCompleted: ${job.isCompleted}, isCancelled: ${job.isCancelled}")
        }
        return isInvalid
    }
}
