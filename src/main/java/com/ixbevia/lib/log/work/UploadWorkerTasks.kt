package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.UploadCallBack
import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.network.ParamsHelper
import com.ixbevia.lib.log.network.api.commonApi
import com.ixbevia.lib.log.util.LogFileUtils
import com.ixbevia.lib.log.util.Md5Util
import com.ixbevia.lib.log.util.ZipUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * An active upload sends the log files of this many most recent days.
 */
private const val ACTIVE_UPLOAD_DAYS = 3

/**
 * Active upload (the user's "submit log"): the recent log files are zipped into the cache folder
 * and sent to /report/v1/upload, or in 1 MiB parts to /report/v1/chunkUpload when the zip is
 * larger than [QSLogManager.fileMaximum]. Nothing is stored in the task tables; the zip and its
 * parts are deleted afterwards. [callBack] hears the result on the main thread.
 */
internal suspend fun UploadWorker.activelyUploadTask(callBack: UploadCallBack?) {
    // Declared outside try so that finally can delete the zip and its parts on every exit,
    // including the early returns.
    var zipPath: String? = null
    var activeTask: Task? = null
    try {
        val logFiles = QSLogManager.sdkImpl.getLastLogFile(ACTIVE_UPLOAD_DAYS)
        // No recent log files: the callback is told on the main thread and nothing is zipped.
        if (logFiles.isNullOrEmpty()) {
            withContext(Dispatchers.Main, UploadWorkerActivelyUploadClosure1x1x1(callBack))
            return
        }
        val muid = QSLogManager.logConfig.muid
        // Example: "<current millis>_<uppercase MD5 of muid>.zip"; the timestamp keeps zips from
        // successive uploads on one device apart.
        val zipUid = "${System.currentTimeMillis()}_${Md5Util.getMD5(muid).uppercase()}.zip"
        val targetPath = QSLogManager.app.cacheDir.toString() + File.separator + "QSZip" + File.separator + zipUid
        zipPath = targetPath
        val zipped = ZipUtils.zipFiles(logFiles, targetPath, "ZIP_PASSWORD_PLACEHOLDER")
        val zippedLength = LogFileUtils.getFileLength(targetPath)
        // A zip that failed or came out empty is never sent.
        if (!zipped || zippedLength <= 0L) {
            withContext(Dispatchers.Main, UploadWorkerActivelyUploadClosure1x1x1(callBack))
            return
        }
        val zipFile = File(targetPath)
        val task = Task(
            path = targetPath,
            filename = zipUid,
            md5 = LogFileUtils.getFileMD5ToString(zipFile),
            uploadUid = "${muid}_${System.currentTimeMillis()}"
        )
        activeTask = task
        // Example: with fileMaximum at 5 MiB, a 3 MiB zip goes in one request and an 8 MiB zip
        // goes as 8 parts of 1 MiB.
        val success = if (zippedLength <= QSLogManager.fileMaximum) {
            task.uploadType = 0
            val params = mapOf<String, Any>(
                "code" to QSLogManager.logConfig.code,
                "userId" to (QSLogManager.userId ?: ""),
                "filename" to zipUid,
                "muid" to muid,
                "fileMd5" to (task.md5 ?: ""),
                "event" to "主动上传"
            )
            val response = commonApi.activelyUpload(params, ParamsHelper.getZipBodyPart(zipFile)).execute().body()
            QSLog.i("activeUpload code = ${response?.code}")
            response?.code == 0
        } else {
            task.uploadType = 1
            val parts = splitFile(task, true)
            // Splitting failed: the callback gets its own result and nothing is sent.
            if (parts.isEmpty()) {
                withContext(Dispatchers.Main, UploadWorkerActivelyUploadClosure1x1x2(callBack))
                return
            }
            UploadWorkerActivelyUploadInvokeSuspendLambdaInlinedMapClosure1x4x1(
                flow(UploadWorkerActivelyUploadClosure1x1x3(task)),
                parts,
                task
            ).collect(UploadWorkerActivelyUploadClosure1x1x5(task))
            // The outcome is judged from the server's status: it must report the upload finished
            // or hold as many chunks as totalChunk.
            val status = commonApi.queryChunkUploadStatus(task.md5 ?: "", task.uploadUid ?: "").execute().body()
            val data = status?.data
            status?.code == 0 && data != null &&
                    (data.uploadFinish || data.uploadChunks?.size == task.totalChunk)
        }
        if (success) {
            withContext(Dispatchers.Main, UploadWorkerActivelyUploadClosure1x1x6x1(callBack))
        } else {
            withContext(Dispatchers.Main, UploadWorkerActivelyUploadClosure1x1x7(callBack, IllegalStateException("日志上传失败")))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main, UploadWorkerActivelyUploadClosure1x1x7(callBack, e))
    } finally {
        zipPath?.let { LogFileUtils.deleteFile(it) }
        activeTask?.splitFilePath?.let { LogFileUtils.deleteDir(it) }
    }
}

/**
 * Uploads the tasks the server handed out in /task/v1/get, one after another (see
 * UploadWorkerStartUploadClosure).
 */
internal suspend fun UploadWorker.startUploadTasks(tasks: MutableList<Task>) = coroutineScope {
    // coroutineScope returns only when every coroutine started in it has finished.
    UploadWorkerStartUploadClosure(tasks).invoke(this)
}

/**
 * The chunks of [task] still to send: numbers 1..totalChunk minus [uploaded] (the server's
 * list), each with its "<md5>.part<n>" file, or null when that part is missing.
 */
internal fun UploadWorker.uploadChunkFlow(
    task: Task,
    uploaded: ArrayList<Int>?,
    files: ArrayList<File>
): Flow<Pair<Int, File?>> {
    // Order: every chunk number is emitted, numbers the server already has are dropped, and only
    // then are the rest mapped to part files.
    return flow { uploadSplitChunkFlow(task) }
        .uploadChunkFilterFlow(uploaded)
        .uploadChunkMapFlow(files, task)
}

/**
 * Sends each chunk of a server task to /task/v1/chunkUpload.
 */
internal fun UploadWorker.uploadChunkCollector(task: Task): FlowCollector<Pair<Int, File?>> {
    return UploadSplitResultCollector(task)
}
