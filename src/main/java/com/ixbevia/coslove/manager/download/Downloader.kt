/*
 * Wraps a URL string in a new DownloadRequest without validating or downloading it.
 */
package com.ixbevia.coslove.manager.download

/**
 * 下载器入口，用于创建下载请求。
 */
object Downloader {
    fun download(url: String): DownloadRequest {
        return DownloadRequest(url)
    }

}
