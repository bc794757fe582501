/*
 * Runs one chunk of a multi-chunk download: reuses a complete part file by crediting its bytes to
 * progress, otherwise delegates to the strategy's downloadChunk, while DownloadManager's chunk
 * count stays raised.
 */
package com.ixbevia.coslove.manager.download

import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * 下载单个分片；本地已有完整分片时直接计入进度
 */
internal class MultiChunkDownloadStrategyDownloadJobsClosure2x1x1(
    private val chunkIndex: Int,
    private val chunkSize: Long,
    private val totalBytes: Long,
    private val task: DownloadTask,
    private val chunkFiles: MutableList<File>,
    private val progressCallback: (Long, Long) -> Unit,
    private val strategy: MultiChunkDownloadStrategy,
    private val client: OkHttpClient,
    private val url: String
) : suspend (CoroutineScope) -> Result<Unit, Exception> {

    override suspend fun invoke(scope: CoroutineScope): Result<Unit, Exception> {
        // Range is inclusive; e.g. chunkIndex 2, chunkSize 100, totalBytes 250 gives start 200 and
        // end 249, since the last chunk is clamped.
        val start = chunkIndex * chunkSize
        val end = (start + chunkSize - 1).coerceAtMost(totalBytes - 1)

        val chunkFile = File("${task.destination.absolutePath}.part${chunkIndex}")
        // Added before the reuse check, so reused parts are listed too.
        chunkFiles.add(chunkFile)
        DownloadManager.incrementChunkCount() // 增加发现的分片计数
        try {
            // A part file of any other length is handed to downloadChunk.
            if (chunkFile.exists() && chunkFile.length() == end - start + 1) {
                task.downloadedBytes.addAndGet(chunkFile.length())
                progressCallback(task.downloadedBytes.get(), totalBytes)
                return Result.Success(Unit)
            }

            return strategy.downloadChunk(
                task = task,
                client = client,
                url = url,
                startByte = start,
                endByte = end,
                chunkFile = chunkFile,
                progressCallback = progressCallback
            )
        } finally {
            // Runs on success, early return or exception, pairing every increment.
            DownloadManager.decrementChunkCount() // 减少发现的分片计数
        }
    }
}
