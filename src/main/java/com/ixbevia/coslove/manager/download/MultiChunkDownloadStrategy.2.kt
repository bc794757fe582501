package com.ixbevia.coslove.manager.download

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 多线程分块下载策略
 * 使用多线程并发下载分块，然后合并
 */
class MultiChunkDownloadStrategy : DownloadStrategy {

    override suspend fun download(
        task: DownloadTask,
        client: OkHttpClient,
        url: String,
        destination: (Response, Request) -> File,
        progressCallback: (downloadedBytes: Long, totalBytes: Long) -> Unit
    ): Result<Unit, Exception> = withContext(
        Dispatchers.IO,
        MultiChunkDownloadStrategyDownloadClosure2(task, this, client, url, destination, progressCallback)
    )

    internal suspend fun downloadChunk(
        task: DownloadTask,
        client: OkHttpClient,
        url: String,
        startByte: Long,
        endByte: Long,
        chunkFile: File,
        progressCallback: (Long, Long) -> Unit
    ): Result<Unit, Exception> = withContext(
        Dispatchers.IO,
        MultiChunkDownloadStrategyDownloadChunkClosure2(url, startByte, endByte, client, chunkFile, task, progressCallback)
    )

    internal suspend fun getFileSize(client: OkHttpClient, url: String): Long =
        withContext(Dispatchers.IO, MultiChunkDownloadStrategyGetFileSizeClosure2(url, client))

    internal suspend fun checkRangeSupport(client: OkHttpClient, url: String): Boolean =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .header("Range", "bytes=0-0")
                .head()
                .build()
            // Only a 206 Partial Content reply counts as range support; a 200 means the server
            // ignored the Range header.
            client.newCall(request).execute().use { response ->
                response.code == 206
            }
        }

    internal suspend fun adjustMaxChunks(
        task: DownloadTask,
        client: OkHttpClient,
        url: String
    ): Int = withContext(Dispatchers.IO) {
        // The probe reads at most 1 MiB, or the whole file when it is smaller; a zero-byte task
        // would yield the range "bytes=0--1".
        val testSize = minOf(1024 * 1024L, task.totalBytes)
        val request = Request.Builder()
            .url(url)
            .header("Range", "bytes=0-${testSize - 1}")
            .build()

        try {
            val startTime = System.currentTimeMillis()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    return@withContext task.maxChunks
                }
                response.body?.byteStream()?.use { input ->
                    val buffer = ByteArray(8192)
                    var totalRead = 0L
                    var bytesRead: Int
                    // The length check runs only after a read, so totalRead can pass testSize by
                    // up to one buffer.
                    while (input.read(buffer).also { bytesRead = it } != -1 && totalRead < testSize) {
                        totalRead += bytesRead
                    }
                }
            }

            val elapsedTime = (System.currentTimeMillis() - startTime) / 1000.0f
            // Speed uses testSize rather than the bytes actually read; a sub-millisecond probe
            // gives 0 and falls to the low tier.
            val speed = if (elapsedTime > 0) testSize / elapsedTime else 0.0f
            when {
                // Thresholds are in bytes per second: above 2 MiB/s allows up to 8 chunks, above 1
                // MiB/s up to 4, otherwise 2, never more than task.maxChunks.
                speed > 2 * 1024 * 1024 -> minOf(task.maxChunks, 8) // 高速网络
                speed > 1 * 1024 * 1024 -> minOf(task.maxChunks, 4) // 中速网络
                else -> minOf(task.maxChunks, 2) // 低速网络
            }
        } catch (e: Exception) {
            // 测试失败，使用默认值
            task.maxChunks
        }
    }

    @Throws(Exception::class)
    internal fun mergeChunks(
        chunkFiles: List<File>,
        targetFile: File
    ) {
        targetFile.parentFile?.mkdirs()
        // Chunks are sorted before writing so the target gets the byte ranges in order, whatever
        // order the list was filled in.
        val sortedChunks = chunkFiles.sortedWith(MultiChunkDownloadStrategyMergeChunksInlinedSortedByClosure())
        FileOutputStream(targetFile).use { output ->
            sortedChunks.forEach { chunkFile ->
                if (!chunkFile.exists() || chunkFile.length() == 0L) {
                    // An absent or empty chunk aborts the merge, leaving the partly written target
                    // in place.
                    throw Exception("分片文件 ${chunkFile.name} 不存在或为空")
                }
                chunkFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }
        }
    }
}
