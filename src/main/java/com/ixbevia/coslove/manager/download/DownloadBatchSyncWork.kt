/*
 * Turns each DownloadItem into a DownloadTask, building its onProgress and onComplete from the
 * shared callbacks and that item, and hands every task to DownloadManager. It then polls the
 * manager's shared activeDownloads and downloadQueue every 500 ms, calling checkQueue each round,
 * until both are empty. Only then does onBatchComplete receive the tasks.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException

internal class DownloadBatchSyncWork(
    private val downloads: List<DownloadItem>,
    private val onBatchComplete: (List<DownloadTask>) -> Unit,
    private val onProgress: (url: String, tag: String?, progress: Float, speed: Long) -> Unit,
    private val onComplete: (url: String, tag: String?, file: File, result: Result<Unit, Exception>) -> Unit
) {
    suspend fun run() {
        val tasks = downloads.map { item ->
            DownloadTask(
                url = item.url,
                destination = item.destination,
                priority = item.priority,
                tag = item.tag,
                onProgress = DownloadManagerDownloadBatchSyncTasksClosure5x1x1(onProgress, item),
                onComplete = DownloadManagerDownloadBatchSyncTasksClosure5x1x2(onComplete, item),
                chunkSize = item.chunkSize,
                maxChunks = item.maxChunks,
                largeFileThreshold = item.largeFileThreshold
            )
        }

        Log.i("DownloadManager", "开始批量下载，任务数: ${tasks.size}")

        tasks.forEach { task ->
            DownloadManager.startOrQueueTask(task)
        }

        // This check runs once before polling, so the queue is examined without waiting for the
        // first 500 ms delay.
        DownloadManager.checkQueue()

        // Keep driving the queue until nothing is active or waiting
        while (DownloadManager.activeDownloads.isNotEmpty() || DownloadManager.downloadQueue.isNotEmpty()) {
            // The loop condition reads the manager's global collections, so downloads started
            // outside this batch also keep it running.
            try {
                Log.d("DownloadManager", "监控下载状态，活跃任务数: ${DownloadManager.activeDownloads.size}, 队列任务数: ${DownloadManager.downloadQueue.size}")
                DownloadManager.checkQueue()
                DownloadManager.delay(500L)
            } catch (e: CancellationException) {
                Log.w("DownloadManager", "批量下载被取消: ${e.message}")
                // Cancellation is rethrown so the caller's cancellation ends the loop; swallowing
                // it here would keep polling.
                throw e
            } catch (e: Exception) {
                Log.e("DownloadManager", "监控循环异常: ${e.message}", e)
                // Other failures are logged, and the loop continues after a longer 1000 ms pause
                // instead of ending the batch.
                DownloadManager.delay(1000L)
            }
        }

        Log.i("DownloadManager", "批量下载完成，总任务数: ${tasks.size}")

        // This runs only once the manager has nothing active or queued, not as soon as this
        // batch's own tasks finish.
        onBatchComplete(tasks)
    }
}
