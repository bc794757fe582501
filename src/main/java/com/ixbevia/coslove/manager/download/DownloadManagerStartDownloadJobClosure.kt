/*
 * Runs one download task as a suspend function over a CoroutineScope: it marks the task running,
 * picks a chunked or single-stream strategy, and copies the returned Result into both the task's
 * status and DownloadManager's status table before handing it to task.onComplete. Cancellation,
 * whether returned as a Failure or thrown, leaves the status unchanged. A thrown cancellation is
 * rethrown, while other exceptions become FAILED. Every path then frees the task's activeDownloads
 * slot under DownloadManager.mutex and schedules StartDownloadCheckWork.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * 执行单个下载任务的协程体：
 * 1. 更新任务状态
 * 2. 打印日志
 * 3. 触发回调
 * 4. 从DownloadManager的activeDownloads中移除任务
 * 5. 异步启动后续处理
 */
internal class DownloadManagerStartDownloadJobClosure(
    private val task: DownloadTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 更新任务状态为下载中
            task.status = TaskStatus.RUNNING
            DownloadManager.updateTaskStatus(task.url, TaskStatus.RUNNING)
            Log.i("DownloadManager", "开始下载: ${task.url} (tag: ${task.tag})")

            // 根据maxChunks选择下载策略
            val strategy = if (task.maxChunks > 1) {
                // Only maxChunks above 1 takes the chunked path, so 4 uses
                // MultiChunkDownloadStrategy while 1, 0 or a negative value all fall to
                // SingleDownloadStrategy.
                MultiChunkDownloadStrategy()
            } else {
                SingleDownloadStrategy()
            }

            // 执行下载
            val result = strategy.download(
                task,
                DownloadManager.client,
                task.url,
                DownloadDestinationResolver(task),
                DownloadProgressReporter(task)
            )

            // 处理下载结果
            when (result) {
                is Result.Success -> {
                    task.status = TaskStatus.COMPLETED
                    DownloadManager.updateTaskStatus(task.url, TaskStatus.COMPLETED)
                    Log.i("DownloadManager", "下载完成: ${task.url} (tag: ${task.tag})")
                }

                is Result.Failure -> {
                    // A returned cancellation skips the status update, so the task stays RUNNING,
                    // yet onComplete below still receives this Failure.
                    if (result.error is CancellationException) {
                        // 任务已被取消
                        Log.i("DownloadManager", "下载取消: ${task.url} (tag: ${task.tag})")
                    } else {
                        task.status = TaskStatus.FAILED
                        DownloadManager.updateTaskStatus(task.url, TaskStatus.FAILED)
                        Log.e("DownloadManager", "下载失败: ${task.url} (tag: ${task.tag}), 错误: ${result.error.message}")
                    }
                }
            }

            // 调用结果回调
            task.onComplete(result)
        } catch (e: CancellationException) {
            // 任务已被取消
            Log.i("DownloadManager", "下载取消: ${task.url} (tag: ${task.tag})")
            task.onComplete(Result.Failure(e))
            // Rethrowing lets the cancellation reach the enclosing coroutine after the callback
            // has seen it.
            throw e
        } catch (e: Exception) {
            Log.e("DownloadManager", "下载异常: ${task.url} (tag: ${task.tag}), 错误: ${e.message}")
            task.status = TaskStatus.FAILED
            DownloadManager.updateTaskStatus(task.url, TaskStatus.FAILED)
            // Other exceptions are not rethrown, so the coroutine ends normally after reporting
            // the failure.
            task.onComplete(Result.Failure(e))
        } finally {
            // 从下载中移除
            DownloadManager.mutex.withLock {
                // Because this runs in finally, the url's slot is released after success, failure
                // and cancellation alike.
                DownloadManager.activeDownloads.remove(task.url)
                Log.d("DownloadManager", "任务 ${task.url} 从活跃下载中移除，剩余活跃数: ${DownloadManager.activeDownloads.size}")

                // 异步启动后续处理
                DownloadManager.scope.launch { StartDownloadCheckWork().run() }
            }
        }
    }
}
