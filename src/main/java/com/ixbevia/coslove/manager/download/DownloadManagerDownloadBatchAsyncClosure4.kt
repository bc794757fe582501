/*
 * Runs a batch download inside a coroutine. It hands the item list and three listeners to
 * DownloadManager.downloadBatchSync, so the code that launches it needs no error handling of its
 * own.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * 批量下载
 *
 * 在协程中调用 DownloadManager.downloadBatchSync，异常只记录日志。
 *
 * @param downloads 下载项列表
 * @param onProgress 进度回调（url, tag, progress, speed）
 * @param onComplete 完成回调（url, tag, file, result）
 * @param onBatchComplete 全部完成回调（List<DownloadTask>）
 */
internal class DownloadManagerDownloadBatchAsyncClosure4(
    private val downloads: List<DownloadItem>,
    private val onProgress: (String, String?, Float, Long) -> Unit,
    private val onComplete: (String, String?, File, Result<Unit, Exception>) -> Unit,
    private val onBatchComplete: (List<DownloadTask>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            DownloadManager.downloadBatchSync(
                downloads = downloads,
                onProgress = onProgress,
                onComplete = onComplete,
                onBatchComplete = onBatchComplete
            )
        } catch (e: Exception) {
            // The failure is logged with its stack trace and then swallowed, so the coroutine ends
            // normally and the caller sees no error.
            Log.e("DownloadManager", "批量下载异常: ${e.message}", e)
        }
    }
}
