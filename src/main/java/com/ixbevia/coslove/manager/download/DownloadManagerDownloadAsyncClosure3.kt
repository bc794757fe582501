package com.ixbevia.coslove.manager.download

import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * 开始下载
 *
 * 在协程中调用 DownloadManager.download 执行下载。
 *
 * @param url 文件下载地址
 * @param destination 保存目标文件（File对象）
 * @param priority 优先级
 * @param tag 任务标签
 * @param chunkSize 分片大小（字节）
 * @param maxChunks 最大分片数
 * @param largeFileThreshold 大文件阈值
 * @param onProgress 进度和速度回调
 * @param onComplete 完成回调（Result<Unit, Exception>）
 */
internal class DownloadManagerDownloadAsyncClosure3(
    private val url: String,
    private val destination: File,
    private val priority: Int,
    private val tag: String?,
    private val chunkSize: Long,
    private val maxChunks: Int,
    private val largeFileThreshold: Long,
    private val onProgress: (Float, Long) -> Unit,
    private val onComplete: (Result<Unit, Exception>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the download runs in whatever coroutine invokes this closure.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Every parameter is forwarded unchanged, so limits like chunkSize, maxChunks and
        // largeFileThreshold are only checked inside DownloadManager.download, and any exception
        // it throws reaches the caller.
        DownloadManager.download(
            url = url,
            destination = destination,
            priority = priority,
            tag = tag,
            chunkSize = chunkSize,
            maxChunks = maxChunks,
            largeFileThreshold = largeFileThreshold,
            onProgress = onProgress,
            onComplete = onComplete
        )
    }
}
