/*
 * Keeps a single shared download scheduler: every entry point builds or forwards a DownloadTask,
 * and startOrQueueTask either launches it at once or parks it in a priority queue. checkQueue
 * later fills freed slots from that queue. Both methods decide under `mutex`, against
 * `activeDownloads` and `maxConcurrentDownloads`. Per-url status lives in `taskStatuses`, and each
 * change is copied into `_taskStatusFlow` for observers.
 */
package com.ixbevia.coslove.manager.download

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 核心职责
 * 管理 多文件下载队列（待下载、下载中）。
 * 控制 全局并发数与分片并发数。
 * 支持 优先级、批量下载。
 * 统一管理 任务暂停/恢复/取消、状态监听。
 */
object DownloadManager {

    private const val TAG = "DownloadManager"
    private const val MAX_RETRIES = 3
    /**
     * Read by startOrQueueTask and checkQueue to decide how many downloads may run at once;
     * setMaxConcurrent keeps it at least 1.
     */
    private var maxConcurrentDownloads = 6
    /**
     * SupervisorJob lets one failed download coroutine end without cancelling its siblings or the
     * scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Keyed by url, so at most one running Job is tracked per url; a second start for the same url
     * is refused while its entry exists.
     */
    internal val activeDownloads = ConcurrentHashMap<String, Job>()
    /**
     * The comparator reverses the natural order, so the highest priority is polled first: with
     * priorities 1 and 5 queued, poll() returns the 5 task. The 10 is only an initial capacity;
     * the queue grows.
     */
    internal val downloadQueue = PriorityBlockingQueue(10) { a: DownloadTask, b: DownloadTask ->
        b.priority.compareTo(a.priority)
    }
    // 最大并发 chunk 数量（可配置）
    var maxChunkConcurrency: Int = 8  // 默认最大 8 个 chunk 并行下载
    // chunk 并发信号量，首次使用时按 maxChunkConcurrency 创建
    internal val chunkSemaphore by lazy { Semaphore(maxChunkConcurrency) }
    /**
     * Changed only through incrementChunkCount and decrementChunkCount, so the count is only as
     * accurate as the callers that pair those calls.
     */
    private val activeChunks = AtomicInteger(0) // 当前活跃 chunk 数量
    /**
     * Held by startOrQueueTask and checkQueue, so checking the slot count and starting a task
     * happen as one step relative to each other.
     */
    internal val mutex = Mutex()
    private val taskStatuses = ConcurrentHashMap<String, TaskStatus>()
    internal val _taskStatusFlow = MutableStateFlow<Map<String, TaskStatus>>(emptyMap())

    internal val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)  // 连接超时 30 秒
        .readTimeout(30, TimeUnit.SECONDS)     // 读取超时 30 秒
        .writeTimeout(30, TimeUnit.SECONDS)    // 写入超时 30 秒
        .build()

    // 设置最大并发数
    fun setMaxConcurrent(max: Int) {
        // Zero or negative input becomes 1, so scheduling can never stall at a limit of 0.
        maxConcurrentDownloads = max.coerceAtLeast(1)
        // Runs asynchronously, so this method returns before that work has run.
        scope.launch { SetMaxConcurrentWork().run() }
        Log.i(TAG, "设置最大并发数: $maxConcurrentDownloads")
    }

    // 动态设置最大 chunk 并发数
    fun setMaxChunk(max: Int) {
        // Applies the same floor of 1 as setMaxConcurrent.
        maxChunkConcurrency = max.coerceAtLeast(1)
        Log.i(TAG, "设置最大分片并发数: $maxChunkConcurrency")
    }

    // 获取当前活跃 chunk 数量
    fun activeChunkCount(): Int = activeChunks.get()

    // chunk 申请执行时增加计数
    fun incrementChunkCount(): Int = activeChunks.incrementAndGet()

    // chunk 完成或暂停时减少计数
    fun decrementChunkCount(): Int = activeChunks.decrementAndGet()

    /**
     * 启动异步下载（不等待）。
     * @param url 下载 URL
     * @param destination 目标文件
     * @param priority 优先级
     * @param tag 标签，用于分组管理
     * @param chunkSize 默认每个分片大小
     * @param maxChunks 默认最大分片数
     * @param largeFileThreshold 大文件阈值
     * @param onProgress 进度回调 (progress, speedBps)
     * @param onComplete 完成回调 (Result)
     */
    fun downloadAsync(
        url: String,
        destination: File,
        priority: Int = 0,
        tag: String? = null,
        chunkSize: Long = 10 * 1024 * 1024,           // 默认每个分片大小
        maxChunks: Int = 4,             // 默认最大分片数
        largeFileThreshold: Long = 10 * 1024 * 1024,  // 大文件阈值
        onProgress: (progress: Float, speedBps: Long) -> Unit = DownloadManagerDownloadAsyncClosure,
        onComplete: (Result<Unit, Exception>) -> Unit = DownloadManagerDownloadAsyncClosure2
    ) {
        // Fire and forget: the caller gets no Job back, and results arrive only through the
        // callbacks.
        scope.launch(
            block = DownloadManagerDownloadAsyncClosure3(
                url,
                destination,
                priority,
                tag,
                chunkSize,
                maxChunks,
                largeFileThreshold,
                onProgress,
                onComplete
            )
        )
    }

    /**
     * 启动下载（挂起直到任务启动或进入队列）。
     * 参数同 downloadAsync。
     */
    suspend fun download(
        url: String,
        destination: File,
        priority: Int = 0,
        tag: String? = null,
        chunkSize: Long = 10 * 1024 * 1024,
        maxChunks: Int = 4,
        largeFileThreshold: Long = 10 * 1024 * 1024,
        onProgress: (progress: Float, speedBps: Long) -> Unit = DownloadManagerDownloadClosure2,
        onComplete: (Result<Unit, Exception>) -> Unit = DownloadManagerDownloadClosure3
    ) {
        // Bundles every argument into one task so the queue can compare and reorder it by
        // priority.
        val task = DownloadTask(
            url = url,
            destination = destination,
            priority = priority,
            tag = tag,
            onProgress = onProgress,
            onComplete = onComplete,
            chunkSize = chunkSize,
            maxChunks = maxChunks,
            largeFileThreshold = largeFileThreshold
        )
        // Suspends only until the mutex is free and the task is started or queued, not until the
        // download finishes.
        startOrQueueTask(task)
    }

    /**
     * 同步批量下载（在 IO 调度器上挂起执行）。
     * - onProgress(url, fileName, progress: Float, speedBps: Long)
     * - onComplete(url, fileName, destFile: File, result: Result)
     */
    suspend fun downloadBatchSync(
        downloads: List<DownloadItem>,
        onProgress: (String, String?, Float, Long) -> Unit = DownloadManagerDownloadBatchSyncClosure2,
        onComplete: (String, String?, File, Result<Unit, Exception>) -> Unit = DownloadManagerDownloadBatchSyncClosure3,
        onBatchComplete: (List<DownloadTask>) -> Unit = DownloadManagerDownloadBatchSyncClosure4
    ) {
        // Suspends the caller on the IO dispatcher until the batch work returns.
        withContext(
            Dispatchers.IO,
            { DownloadBatchSyncWork(downloads, onBatchComplete, onProgress, onComplete).run() }
        )
    }

    /**
     * 异步批量下载（不阻塞），返回批量任务的 Job。
     */
    fun downloadBatchAsync(
        downloads: List<DownloadItem>,
        onProgress: (String, String?, Float, Long) -> Unit = DownloadManagerDownloadBatchAsyncClosure,
        onComplete: (String, String?, File, Result<Unit, Exception>) -> Unit = DownloadManagerDownloadBatchAsyncClosure2,
        onBatchComplete: (List<DownloadTask>) -> Unit = DownloadManagerDownloadBatchAsyncClosure3
    ): Job {
        // The returned Job lets the caller cancel or join the whole batch.
        return scope.launch(
            block = DownloadManagerDownloadBatchAsyncClosure4(downloads, onProgress, onComplete, onBatchComplete)
        )
    }

    /**
     * 暂停下载
     */
    fun pause(url: String) {
        // Like resume and cancel, this only launches the work and returns at once.
        scope.launch { PauseDownloadWork(url).run() }
    }

    /**
     * 恢复下载
     */
    fun resume(url: String) {
        scope.launch { ResumeDownloadWork(url).run() }
    }

    /**
     * 取消下载
     */
    fun cancel(url: String) {
        scope.launch(block = DownloadManagerCancelClosure(url))
    }

    /**
     * 获取任务状态
     */
    fun getTaskStatus(url: String): TaskStatus {
        // An unknown url also reports PENDING, so a never-seen url looks the same as a queued one.
        return taskStatuses[url] ?: TaskStatus.PENDING
    }

    // ===== 内部工具方法 =====

    internal suspend fun startOrQueueTask(task: DownloadTask) {
        mutex.withLock {
            if (activeDownloads.containsKey(task.url)) {
                Log.w(TAG, "任务已在下载中: ${task.url}")
                // Returns from the whole function; since withLock is inline, the lock is still
                // released.
                return
            }

            // Example: with a limit of 6 and 6 entries active, the task is queued and marked
            // PENDING instead of started.
            if (activeDownloads.size < maxConcurrentDownloads) {
                startDownload(task)
            } else {
                downloadQueue.add(task)
                updateTaskStatus(task.url, TaskStatus.PENDING)
            }
        }
    }

    private fun startDownload(task: DownloadTask) {
        // Callers hold `mutex`, so the map entry and the slot count stay consistent for the next
        // scheduling decision.
        val job = scope.launch(block = DownloadManagerStartDownloadJobClosure(task))
        activeDownloads[task.url] = job
    }

    // 队列调度
    internal suspend fun checkQueue() {
        mutex.withLock {
            Log.d(TAG, "检查队列: 活跃下载数 ${activeDownloads.size}/${maxConcurrentDownloads}, 队列中任务数 ${downloadQueue.size}")
            // 按条件清理 activeDownloads 中的条目
            activeDownloads.entries.removeAll(DownloadManagerCheckQueueClosure2x1)

            // Computed after the cleanup above. Example: limit 6 with 4 entries left gives 2
            // slots.
            val availableSlots = maxConcurrentDownloads - activeDownloads.size
            Log.d(TAG, "可用槽位: $availableSlots")
            if (availableSlots <= 0 || downloadQueue.isEmpty()) {
                Log.d(TAG, "无可用槽位或队列为空，跳过调度")
                return@withLock
            }

            // Example: with 2 slots and 5 queued tasks, only the 2 highest-priority tasks are
            // polled.
            val tasksToStart = availableSlots.coerceAtMost(downloadQueue.size)
            repeat(tasksToStart) {
                val task = downloadQueue.poll()
                if (task != null) {
                    // A polled task whose url is already active is logged and not put back, so it
                    // leaves the queue.
                    if (!activeDownloads.containsKey(task.url)) {
                        startDownload(task)
                        Log.i(TAG, "从队列启动任务: ${task.url}")
                    } else {
                        Log.w(TAG, "任务已在活跃下载中: ${task.url}")
                    }
                } else {
                    Log.w(TAG, "队列为空，poll 返回 null")
                }
            }
        }
    }

    internal fun updateTaskStatus(url: String, status: TaskStatus) {
        taskStatuses[url] = status
        // Publishes a fresh copy so observers never see a map that is still being changed;
        // StateFlow skips emitting when the new map equals the previous one.
        _taskStatusFlow.value = taskStatuses.toMap()
        Log.d(TAG, "更新任务状态: $url -> $status")
    }

    internal fun findTaskInQueue(url: String): DownloadTask? {
        val tempTasks = mutableListOf<DownloadTask>()
        var taskToReturn: DownloadTask? = null
        // Drains the whole queue and re-adds everything except the match, which is how a task is
        // pulled from a heap that has no keyed lookup.
        while (downloadQueue.isNotEmpty()) {
            val task = downloadQueue.poll() ?: break
            if (task.url == url) {
                // If the url occurs more than once, every copy is removed and the last one polled
                // is returned.
                taskToReturn = task
            } else {
                tempTasks.add(task)
            }
        }
        tempTasks.forEach { downloadQueue.add(it) }
        return taskToReturn
    }

    internal fun removeTaskFromQueue(url: String) {
        val tempTasks = mutableListOf<DownloadTask>()
        while (downloadQueue.isNotEmpty()) {
            val task = downloadQueue.poll() ?: break
            // Every entry with this url is dropped; the others are re-added, and the heap restores
            // their priority order.
            if (task.url != url) tempTasks.add(task)
        }
        tempTasks.forEach { downloadQueue.add(it) }
    }

    internal fun calculateSpeed(currentBytes: Long, previousBytes: Long): Long {
        // Clamped so a byte count that goes backwards yields 0, not a negative speed: 1500 after
        // 1000 gives 500, 800 after 1000 gives 0.
        return (currentBytes - previousBytes).coerceAtLeast(0)
    }

    internal suspend fun delay(timeMillis: Long) {
        // Delegates to the coroutine delay, so waiting suspends without blocking the IO thread.
        kotlinx.coroutines.delay(timeMillis)
    }
}
