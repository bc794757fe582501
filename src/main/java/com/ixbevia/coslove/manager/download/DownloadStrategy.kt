package com.ixbevia.coslove.manager.download

import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 下载策略抽象
 */
sealed interface DownloadStrategy {
    /**
     * 执行下载
     * @return 下载结果
     */
    suspend fun download(
        task: DownloadTask,
        client: OkHttpClient,
        url: String,
        destination: (Response, Request) -> File,
        progressCallback: (Long, Long) -> Unit,
    ): Result<Unit, out Exception>
}
