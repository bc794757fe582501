package com.ixbevia.coslove.manager.download

import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * 下载任务数据类
 */
data class DownloadTask(
    val url: String,
    val destination: File,
    val priority: Int = 0, // 优先级
    val tag: String? = null, // 任务标签
    val onProgress: (Float, Long) -> Unit = { _, _ -> }, // 进度回调
    val onComplete: (Result<Unit, Exception>) -> Unit = {}, // 完成回调
    var status: TaskStatus = TaskStatus.PENDING, // 任务状态
    val downloadedBytes: AtomicLong = AtomicLong(0), // 已下载字节数（原子操作）
    var totalBytes: Long = -1, // 总字节数
    val chunkSize: Long = 10 * 1024 * 1024, // 分片大小：10MB
    var maxChunks: Int = 4, // 最大分片数
    val largeFileThreshold: Long = 10 * 1024 * 1024, // 大文件阈值：10MB
    var supportsRange: Boolean? = null // 是否支持 Range 请求（null 表示未探测）
)
