package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.db.LogDataBase
import com.ixbevia.lib.log.network.ParamsHelper
import com.ixbevia.lib.log.network.api.commonApi
import com.ixbevia.lib.log.util.LogFileUtils
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Uploads one server task as [UploadWorker.getUploadTask] prepared it:
 * - WORK_UPLOAD: the zip in one request to /task/v1/upload;
 * - WORK_SPLIT_UPLOAD: the zip in 1 MiB parts to /task/v1/chunkUpload, reusing parts cut earlier;
 * - WORK_UPLOAD_NOT_FILE: an empty file part, so the server closes a task whose logs were sent before;
 * - WORK_IGNORE: nothing.
 * A finished task gets state 3 and its sent log files state 2, and the sent files are deleted,
 * except today's log which keeps growing (its task is reset to state 0 to be sent again).
 */
internal object UploadWorkerStartUploadClosure1x6 : FlowCollector<Triple<Int, Task, File?>> {

    override suspend fun emit(value: Triple<Int, Task, File?>) {
        val (work, task, file) = value
        when (work) {
            // A task without a zip file is skipped without a log line.
            UploadWorker.WORK_UPLOAD -> if (file != null) uploadWhole(task, file)
            UploadWorker.WORK_SPLIT_UPLOAD -> {
                // State 2 means parts were cut before; they are reused only when all totalChunk
                // part files still exist, otherwise the zip is cut again.
                val parts = if (task.uploadState == 2) {
                    UploadWorker.getAllSplitFileByTask(task).takeIf { it.size == task.totalChunk }
                        ?: UploadWorker.splitFile(task)
                } else {
                    UploadWorker.splitFile(task)
                }
                // An empty list means cutting failed; nothing is sent and the task keeps its
                // state, so a later run retries.
                if (parts.isEmpty()) {
                    QSLog.i("split file failed task = ${task.taskId}")
                } else {
                    UploadWorker.startUploadSplitFile(task, parts)
                }
            }
            UploadWorker.WORK_UPLOAD_NOT_FILE -> uploadNoFile(task)
            else -> QSLog.i("ignore task = ${task.taskId}")
        }
    }

    /**
     * Null user id, filename and md5 go out as empty strings, so no value in the map is ever null.
     */
    private fun params(task: Task): Map<String, Any> = mapOf(
        "taskId" to task.taskId,
        "code" to QSLogManager.logConfig.code,
        "userId" to (QSLogManager.userId ?: ""),
        "filename" to (task.filename ?: ""),
        "muid" to QSLogManager.logConfig.muid,
        "fileMd5" to (task.md5 ?: "")
    )

    private fun uploadWhole(task: Task, file: File) {
        val response = commonApi.uploadTask(params(task), ParamsHelper.getZipBodyPart(file)).execute().body()
        // A null body counts as failure too, because null is not 0.
        if (response?.code != 0) {
            QSLog.i("uploadFail task = ${task.taskId} msg = ${response?.msg}")
            return
        }
        QSLog.i("uploadSuccess task = ${task.taskId}")
        task.uploadState = 3
        LogFileUtils.deleteFile(task.path)
        val taskFiles = ArrayList<File>()
        LogDataBase.with().fileDao().getFilesByTaskId(task.taskId).forEach {
            it.uploadState = 2
            LogDataBase.with().fileDao().saveOrUpdateFile(it)
            // A row without a path is still marked 2, but there is no file to delete.
            val logFile = File(it.path ?: return@forEach)
            if (LogFileUtils.isFile(logFile)) taskFiles.add(logFile)
            if (QSLogManager.sdkImpl.belongTodayLogFile(logFile)) {
                task.uploadUid = ""
                task.uploadState = 0
            }
        }
        // Saved after the loop, so a reset to state 0 for today's log wins over the 3 set above.
        LogDataBase.with().taskDao().saveOrUpdateTask(task)
        QSLogManager.sdkImpl.deleteFileExceptToday(taskFiles)
    }

    private fun uploadNoFile(task: Task) {
        val response = commonApi.uploadTask(
            params(task),
            ParamsHelper.getNullFilePart(task.filename ?: "${task.taskId}.zip")
        ).execute().body()
        if (response?.code == 0) {
            task.uploadState = 3
            LogDataBase.with().taskDao().saveOrUpdateTask(task)
            QSLog.i("task without file closed = ${task.taskId}")
        } else {
            QSLog.i("task without file failed = ${task.taskId} msg = ${response?.msg}")
        }
    }
}
