/*
 * Downloads a URL as several byte ranges fetched in parallel, then joins the pieces into the
 * task's destination file. It first checks for range support and caches the answer on the task; if
 * ranges are not supported, it hands the whole job to the single-stream strategy. Otherwise it
 * reads the size with a HEAD request and, for large files, caps the chunk count by a speed probe
 * and by free global chunk slots. Each chunk runs under DownloadManager's shared semaphore and
 * adds to the task's shared byte counter. The part files are then merged in index order and
 * deleted.
 */
package com.ixbevia.coslove.manager.download

import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class MultiChunkDownloadStrategy : DownloadStrategy {

    override suspend fun download(
        task: DownloadTask,
        client: OkHttpClient,
        url: String,
        destination: (Response, Request) -> File,
        progressCallback: (downloadedBytes: Long, totalBytes: Long) -> Unit
    ): Result<Unit, Exception> = withContext(Dispatchers.IO) {
        // 检查是否支持分块下载
        if (task.supportsRange == null) {
            // The probe runs only while the flag is unknown, so a retried task does not send it
            // again.
            task.supportsRange = checkRangeSupport(client, url)
        }
        // Both false and an unresolved flag fall back to the single-stream path.
        if (task.supportsRange != true) {
            // 不支持分块，降级到单线程下载
            return@withContext SingleDownloadStrategy().download(
                task, client, url, destination, progressCallback
            )
        }

        // 获取文件总大小

        if (task.totalBytes <= 0L) {  // 如果还没有获取文件大小
            // The size is fetched only when the task lacks one; if the size is unknown, ranges
            // cannot be computed, so the download fails.
            task.totalBytes = getFileSize(client, url)
                ?: return@withContext Result.Failure(Exception("无法获取文件大小"))
        }
        val totalBytes = task.totalBytes

        // 计算分块大小
        if (totalBytes > task.largeFileThreshold) {
            // The speed probe and the slot cap apply only above the threshold; smaller files keep
            // the task's own chunk count.
            val maxChunks = adjustMaxChunks(task, client, url)
            // Free slots can be zero or negative when other downloads hold them; the next line
            // raises that to 1.
            task.maxChunks = minOf(maxChunks, DownloadManager.maxChunkConcurrency - DownloadManager.activeChunkCount())
        }
        task.maxChunks = max(task.maxChunks, 1)
        // Example: 10 bytes with maxChunks 3 gives chunkSize 3 and, by ceiling division below, 4
        // chunks (0-2, 3-5, 6-8, 9-9), so the chunk count can exceed maxChunks.
        val chunkSize = max(if (task.maxChunks > 1) totalBytes / task.maxChunks else totalBytes, 1L)
        val totalChunks = ((totalBytes + chunkSize - 1) / chunkSize).toInt()
        // Chunk coroutines add to this list concurrently on the IO dispatcher, so it must be
        // synchronized.
        val chunkFiles = Collections.synchronizedList(mutableListOf<File>())
        try {
            // 并行下载各个分块
            val chunkJobs = (0 until totalChunks).map { currentChunkIndex ->
                async {
                    // Release happens only if acquire returned, since acquire can be cancelled
                    // while waiting.
                    var acquired = false
                    try {
                        // 尝试获取分块信号量
                        DownloadManager.chunkSemaphore.acquire()
                        acquired = true
                        val start = currentChunkIndex * chunkSize
                        // Range ends are inclusive, and the last chunk is clipped to the final
                        // byte.
                        val end = minOf(start + chunkSize - 1, totalBytes - 1)
                        val chunkFile = File(
                            task.destination.parent,
                            "${task.destination.name}.part$currentChunkIndex"
                        )
                        // The file is registered before its download so the outer cleanup can
                        // delete it even if that download fails.
                        chunkFiles.add(chunkFile)
                        // A failed chunk result is thrown here and turned back into a Failure by
                        // the catches below.
                        downloadChunk(url, start, end, client, chunkFile, task, progressCallback).getOrThrow { throw it }
                        Result.Success(Unit)
                    } catch (e: CancellationException) {
                        Result.Failure(e)
                    } catch (e: Exception) {
                        Result.Failure(e)
                    } finally {
                        // 释放信号量
                        if (acquired) DownloadManager.chunkSemaphore.release()
                    }
                }
            }

            // 等待所有分块下载完成
            val chunkResults = chunkJobs.awaitAll()
            // 检查是否有下载失败的分块
            chunkResults.forEach {
                // The first failure in chunk-index order is returned after every chunk has
                // finished.
                if (it is Result.Failure) {
                    return@withContext it
                }
            }

            // 合并所有分块到最终文件
            mergeChunks(chunkFiles, task.destination)
            chunkFiles.forEach { it.delete() }
            Result.Success(Unit)
        } catch (e: Exception) {
            chunkFiles.forEach { it.delete() }
            Result.Failure(e)
        }
    }

    /**
     * Fetches one inclusive byte range into its part file and adds each read to the task's shared
     * counter. Progress is reported with the task-wide totals at most about once per second per
     * chunk, and a failed chunk deletes its partial file.
     */
    suspend fun downloadChunk(
        url: String,
        startByte: Long,
        endByte: Long,
        client: OkHttpClient,
        chunkFile: File,
        task: DownloadTask,
        progressCallback: (downloadedBytes: Long, totalBytes: Long) -> Unit
    ): Result<Unit, Exception> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(url)
                .header("Range", "bytes=$startByte-$endByte")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw Exception("HTTP error: ${response.code}")
                // Opening the stream truncates any existing part file, so a retried chunk starts
                // from empty.
                FileOutputStream(chunkFile).use { output ->
                    response.body?.byteStream()?.use { input ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        // 进度更新相关变量
                        var lastUpdateTime = System.currentTimeMillis()
                        val updateIntervalSec = 1f
                        var bytesSinceLastUpdate = 0L
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                            // All chunks share this atomic counter, so the callback sees the
                            // combined progress.
                            task.downloadedBytes.addAndGet(bytesRead.toLong())
                            bytesSinceLastUpdate += bytesRead
                            // 检查是否应该更新进度
                            val currentTime = System.currentTimeMillis()
                            val elapsedTime = (currentTime - lastUpdateTime) / 1000f
                            // Progress is sent only after at least one second, which keeps
                            // callbacks from firing on every 8 KB buffer.
                            if (elapsedTime >= updateIntervalSec) {
                                progressCallback(task.downloadedBytes.get(), task.totalBytes)
                                lastUpdateTime = currentTime
                                bytesSinceLastUpdate = 0
                            }
                        }
                    }
                }
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            if (chunkFile.exists()) chunkFile.delete()
            Result.Failure(e)
        }
    }

    /**
     * Returns null when the HEAD response fails or has no Content-Length header.
     */
    suspend fun getFileSize(client: OkHttpClient, url: String): Long? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).head().build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                response.header("Content-Length")?.toLong()
            } else {
                null
            }
        }
    }

    /**
     * A one-byte range on a HEAD request; only a 206 Partial Content reply counts as support.
     */
    internal suspend fun checkRangeSupport(client: OkHttpClient, url: String): Boolean =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .header("Range", "bytes=0-0")
                .head()
                .build()
            client.newCall(request).execute().use { response ->
                response.code == 206
            }
        }

    /**
     * Times a download of up to 1 MiB to pick a chunk cap: above 2 MiB/s allows up to 8, above 1
     * MiB/s up to 4, otherwise 2, never above task.maxChunks. For example, 1 MiB in 0.4 s is 2.5
     * MiB/s, giving min(maxChunks, 8). An error or a zero elapsed time falls through to the
     * default or low-speed value.
     */
    internal suspend fun adjustMaxChunks(
        task: DownloadTask,
        client: OkHttpClient,
        url: String
    ): Int = withContext(Dispatchers.IO) {
        // The probe never asks for more bytes than the file has.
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
                    while (input.read(buffer).also { bytesRead = it } != -1 && totalRead < testSize) {
                        totalRead += bytesRead
                    }
                }
            }

            val elapsedTime = (System.currentTimeMillis() - startTime) / 1000.0f
            val speed = if (elapsedTime > 0) testSize / elapsedTime else 0.0f
            when {
                speed > 2 * 1024 * 1024 -> minOf(task.maxChunks, 8) // 高速网络
                speed > 1 * 1024 * 1024 -> minOf(task.maxChunks, 4) // 中速网络
                else -> minOf(task.maxChunks, 2) // 低速网络
            }
        } catch (e: Exception) {
            // 测试失败，使用默认值
            task.maxChunks
        }
    }

    /**
     * Chunks finish and register in any order, so they are sorted by numeric part index, which
     * puts part10 after part9. A missing or empty part throws before the whole file is complete.
     */
    @Throws(Exception::class)
    internal fun mergeChunks(
        chunkFiles: List<File>,
        targetFile: File
    ) {
        targetFile.parentFile?.mkdirs()
        val sortedChunks = chunkFiles.sortedWith(MultiChunkDownloadStrategyMergeChunksInlinedSortedByClosure<File>())
        FileOutputStream(targetFile).use { output ->
            sortedChunks.forEach { chunkFile ->
                if (!chunkFile.exists() || chunkFile.length() == 0L) {
                    throw Exception("分片文件 ${chunkFile.name} 不存在或为空")
                }
                chunkFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }
        }
    }
}
