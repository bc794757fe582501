/*
 * Downloads one URL on the IO dispatcher, resuming through an HTTP Range request when the task's
 * destination file already exists. The task's atomic downloadedBytes counter is the shared state:
 * it is kept or reset before the request, increased per chunk, and read for progress reports. A
 * 200 reply to a resume deletes the file and restarts from zero; otherwise the body is streamed
 * into the file chosen by the destination function and Success is returned.
 */
package com.ixbevia.coslove.manager.download

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SingleDownloadStrategy : DownloadStrategy {
    override suspend fun download(
        task: DownloadTask,
        client: OkHttpClient,
        url: String,
        destination: (Response, Request) -> File,
        progressCallback: (Long, Long) -> Unit
    ): Result<Unit, Exception> = withContext(Dispatchers.IO) {
        val file = task.destination
        // Without the file on disk a stored count is stale, so the offset falls back to 0.
        val downloadedBytes = if (file.exists()) task.downloadedBytes.get() else 0L
        task.downloadedBytes.set(downloadedBytes)

        val request = Request.Builder()
            .url(url)
            .header("Range", "bytes=${downloadedBytes}-")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw Exception("HTTP error: ${response.code}")
            }

            // The server ignored the range request: start over from scratch
            if (response.code == 200 && downloadedBytes > 0) {
                file.delete()
                task.downloadedBytes.set(0L)
                // The file is gone now, so the recursive call sends bytes=0- and cannot reach this
                // branch again.
                return@withContext download(task, client, url, destination, progressCallback)
            }

            // A ranged body holds only the remainder, so the offset is added back: 4000 remaining
            // after 1000 already saved gives 5000.
            val totalBytes = (response.body?.contentLength() ?: 0L) + downloadedBytes
            task.totalBytes = totalBytes

            val outputFile = destination(response, request)
            response.body?.byteStream()?.use { inputStream ->
                FileOutputStream(outputFile, downloadedBytes > 0).use { outputStream ->
                    if (downloadedBytes > 0) {
                        outputStream.channel.position(downloadedBytes)
                    }

                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var lastUpdateTime = System.currentTimeMillis()
                    var bytesSinceLastUpdate = 0L

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        task.downloadedBytes.addAndGet(bytesRead.toLong())
                        bytesSinceLastUpdate += bytesRead
                        val currentTime = System.currentTimeMillis()
                        val timeDiff = (currentTime - lastUpdateTime) / 1000f
                        // Progress is reported at most about once a second: 1500 ms elapsed gives
                        // 1.5 and triggers a report.
                        if (timeDiff >= 1.0f) {
                            progressCallback(task.downloadedBytes.get(), totalBytes)
                            lastUpdateTime = currentTime
                            bytesSinceLastUpdate = 0L
                        }
                    }
                }
            }
        }
        Result.Success(Unit)
    }
}
