package com.ixbevia.coslove.manager.download

import java.io.File

/**
 * 下载项
 *
 * @property url 下载URL
 * @property destination 目标文件
 * @property priority 优先级
 * @property tag 标签
 * @property chunkSize 分片大小（默认10MB）
 * @property maxChunks 最大分片数（默认4）
 * @property largeFileThreshold 大文件阈值（默认10MB）
 */
data class DownloadItem(
    val url: String,
    val destination: File,
    val priority: Int = 0,
    val tag: String? = null,
    val chunkSize: Long = 10 * 1024 * 1024L,  // 默认10MB
    val maxChunks: Int = 4,                   // 默认4个分片
    val largeFileThreshold: Long = 10 * 1024 * 1024L  // 默认10MB阈值
)
