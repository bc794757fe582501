/*
 * Downloads one URL into a file chosen by a caller-supplied destination function, optionally
 * reporting progress through a callback. The caller sets these with the chainable builder methods,
 * then calls download, which runs on the IO dispatcher. When the task lacks range support or size
 * information, HEAD probes fill them in and store the answers on the DownloadTask, so later calls
 * skip probing. A file of unknown size is downloaded as a single stream; otherwise the chunked
 * strategy is used only for large files on servers that honour Range.
 */
package com.ixbevia.coslove.manager.download

import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 高级下载请求构建器，支持多种场景
 */
class DownloadRequest internal constructor(
    private val url: String,
) {
    /**
     * Each DownloadRequest builds its own client, which is shared by both probes and the chosen
     * strategy.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private var destination: ((Response, Request) -> File)? = null
    private var progressCallback: ((Long, Long) -> Unit)? = null

    fun destination(destination: (Response, Request) -> File): DownloadRequest {
        this.destination = destination
        return this
    }

    fun progress(progress: (Long, Long) -> Unit): DownloadRequest {
        this.progressCallback = progress
        return this
    }

    /**
     * 执行下载
     * @return 下载结果
     */
    suspend fun download(task: DownloadTask): Result<Unit, out Exception> {
        return withContext(Dispatchers.IO) {
            // This throws inside withContext, so a missing destination reaches the caller as an
            // exception, not as a returned Result.
            val dest = destination ?: throw IllegalStateException("Destination not set")
            val progress = progressCallback ?: { _, _ -> }

            // 2. 自动探测是否支持 Range
            if (task.supportsRange == null) {
                task.supportsRange = checkRangeSupport(client, url)
            }

            // 3. 自动探测文件大小
            if (task.totalBytes <= 0) {
                // If the size stays unknown, the method returns the single-stream result at once
                // and leaves totalBytes unchanged.
                task.totalBytes = getFileSize(client, url) ?: run {
                    // 获取不到大小，只能单线程
                    return@withContext SingleDownloadStrategy().download(
                        task,
                        client,
                        url,
                        dest,
                        progress
                    )
                }
            }

            // 4. 策略选择
            val strategy = when {
                // Every condition must hold: for example, 100 MB over a 50 MB threshold with
                // maxChunks 4 goes multi-chunk, but only if supportsRange is true.
                task.totalBytes > task.largeFileThreshold &&
                        task.maxChunks > 1 &&
                        task.chunkSize > 0 &&
                        task.supportsRange == true -> MultiChunkDownloadStrategy()

                else -> SingleDownloadStrategy()
            }

            strategy.download(task, client, url, dest, progress)
        }
    }

    /** 获取远程文件大小 */
    private suspend fun getFileSize(
        client: OkHttpClient,
        url: String,
    ): Long? {
        return withContext(Dispatchers.IO) {
            val headRequest = Request.Builder()
                .url(url)
                .head()
                .build()

            client.newCall(headRequest).execute().use { response ->
                if (response.isSuccessful) {
                    // A missing header yields null, while a non-numeric header makes toLong throw.
                    response.header("Content-Length")?.toLong()
                } else {
                    null
                }
            }
        }
    }

    /** 检查是否支持 Range 请求 */
    private suspend fun checkRangeSupport(
        client: OkHttpClient,
        url: String,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val rangeRequest = Request.Builder()
                .url(url)
                .header("Range", "bytes=0-0")
                .head()
                .build()

            // Only an exact 206 counts; a 200 means the server ignored Range.
            client.newCall(rangeRequest).execute().use { response ->
                response.code == 206 // 206 Partial Content
            }
        }
    }
}
