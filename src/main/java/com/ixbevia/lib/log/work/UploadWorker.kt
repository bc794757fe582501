/*
 * Turns log upload tasks into files ready to send, and finishes chunked uploads. getUploadTask
 * either reuses a task's existing zip or gathers log files in the task's date range, records them
 * in the file table, zips them, and picks whole or split upload by comparing the zip size with
 * QSLogManager.fileMaximum. For split uploads, splitFile cuts the zip into part files,
 * getAllSplitFileByTask finds those parts again later, and startUploadSplitFile passes them on and
 * then checks completion with the server. Task and file state is saved in LogDataBase between
 * these steps, so later calls depend on fields written by earlier ones.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.UploadCallBack
import com.ixbevia.lib.log.bean.FileState
import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.coroutine.LogScope
import com.ixbevia.lib.log.coroutine.IO_LOG_SIGNAL
import com.ixbevia.lib.log.db.LogDataBase
import com.ixbevia.lib.log.ext.toTimeStamp
import com.ixbevia.lib.log.network.api.commonApi
import com.ixbevia.lib.log.util.LogFileUtils
import com.ixbevia.lib.log.util.Md5Util
import com.ixbevia.lib.log.util.ZipUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object UploadWorker {

    /**
     * Result codes placed first in the Triple that getUploadTask returns.
     */
    internal const val WORK_IGNORE = -1
    internal const val WORK_UPLOAD = 0x01
    internal const val WORK_UPLOAD_NOT_FILE = 0x02
    internal const val WORK_SPLIT_UPLOAD = 0x04
    /**
     * Each part file holds at most 1 MiB (1024 * 1024 bytes).
     */
    private const val CHUNK_SIZE = 1024 * 1024

    /**
     * Runs activelyUploadTask on the shared LogScope with the IO_LOG_SIGNAL dispatcher, so the
     * caller is not blocked.
     */
    fun activelyUpload(callBack: UploadCallBack? = null) {
        LogScope.mScope.launch(Dispatchers.IO_LOG_SIGNAL) {
            activelyUploadTask(callBack)
        }
    }

    fun startUpload(tasks: MutableList<Task>) {
        LogScope.mScope.launch(Dispatchers.IO_LOG_SIGNAL) {
            startUploadTasks(tasks)
        }
    }

    /***
     * @return WORK_UPLOAD or WORK_SPLIT_UPLOAD with the file to upload; WORK_UPLOAD_NOT_FILE if no files need upload; WORK_IGNORE otherwise
     */
    internal suspend fun getUploadTask(task: Task): Triple<Int, Task, File?> {
        try {
            // A task with uploadState 1 or 2 whose path still points to a file reuses that zip.
            // uploadType 1 picks split upload and any other value picks whole upload.
            if (task.uploadState == 2 && LogFileUtils.isFile(task.path)) {
                //检测task所属文件有没被删除
                return if(task.uploadType== 1){
                    Triple(WORK_SPLIT_UPLOAD, task, File(task.path!!))
                }else{
                    Triple(WORK_UPLOAD,task,File(task.path!!))
                }
            } else if(task.uploadState == 1 && LogFileUtils.isFile(task.path)){
                return if(task.uploadType== 1){
                    Triple(WORK_SPLIT_UPLOAD, task, File(task.path!!))
                }else{
                    Triple(WORK_UPLOAD,task,File(task.path!!))
                }
            }else {
                val files = QSLogManager.sdkImpl
                    .getLogFileInTimeRange(
                        "yyyy-MM-dd",
                        task.startTime,
                        task.endTime
                    )
                val saveFiles = LogDataBase.with()
                    .fileDao().getFilesInRange(task.startTime.toTimeStamp("yyyy-MM-dd"),task.endTime.toTimeStamp("yyyy-MM-dd"))
                // True when the end date, read as yyyy-MM-dd, lies after now. For example, an end
                // date of tomorrow gives a positive difference, so an empty range does not return
                // early.
                val firstCond = (task.endTime.toTimeStamp("yyyy-MM-dd") - System.currentTimeMillis()) > 0L
                // With no log files, no saved records and an end date already passed, there is
                // nothing to do. With saved records but no files, WORK_UPLOAD_NOT_FILE is
                // returned.
                if (files.isEmpty() && saveFiles.isEmpty() && !firstCond) {
                    return Triple(WORK_IGNORE, task, null)
                } else if (files.isEmpty() && !firstCond) {
                    return Triple(WORK_UPLOAD_NOT_FILE, task, null)
                }
                // Today's log file is always kept. Any other file is dropped if a saved record
                // with the same absolute path has uploadState 2.
                val needUploadFile = files.filter {
                    if(QSLogManager.sdkImpl.belongTodayLogFile(it)){
                        //  如果当前文件包含当日日志文件  则此文件不在【保存文件记录表】判定
                        true
                    }else{
                        var signal = false
                        saveFiles.forEach { x->
                            if(x.uploadState == 2 && x.path == it.absolutePath){
                                signal = true
                            }
                        }
                        !signal
                    }
                }.map {
                    // Each chosen file is written to the file table with uploadState 1 and this
                    // task's id before zipping, so startUploadSplitFile can find it later through
                    // getFilesByTaskId.
                    val source = FileState()
                    source.path = it.absolutePath
                    source.uploadState = 1
                    source.fileCreateTime = QSLogManager.sdkImpl.getFileCreateTime(it).toLong()
                    source.belongTask = task.taskId
                    LogDataBase.with().fileDao().saveOrUpdateFile(source)
                    it
                }
                if (needUploadFile.isEmpty()) return Triple(WORK_IGNORE, task, null)
                // The zip name joins the current millis with the upper-case MD5 of muid, and the
                // zip is stored under filesDir/QSZip.
                val zipUid = "${System.currentTimeMillis()}_${Md5Util.getMD5(QSLogManager.logConfig
                    .muid).uppercase()}.zip"
                val targetPath = QSLogManager.app.filesDir.toString() + File.separator + "QSZip" + File.separator + zipUid
                ZipUtils.zipFiles(
                    needUploadFile,
                    targetPath, "ZIP_PASSWORD_PLACEHOLDER"
                )
                //压缩后更新task
                task.path = targetPath
                task.uploadState = 1
                task.filename = zipUid
                task.md5 = LogFileUtils.getFileMD5ToString(File(targetPath)).toString()
                val zippedLength = LogFileUtils.getFileLength(targetPath)
                // An empty or unreadable zip is ignored. A zip of at most fileMaximum bytes is
                // sent whole with uploadType 0. A larger one is saved with uploadType 1 and split.
                if (zippedLength <= 0L) {
                    return Triple(WORK_IGNORE, task, null)
                } else if (zippedLength <= QSLogManager.fileMaximum) {
                    task.uploadType = 0
                    LogDataBase.with().taskDao().saveOrUpdateTask(task)
                    return Triple(
                        WORK_UPLOAD,
                        task,
                        File(targetPath)
                    )
                } else {
                    task.uploadType = 1
                    LogDataBase.with().taskDao().saveOrUpdateTask(task)
                    return Triple(
                        WORK_SPLIT_UPLOAD,
                        task,
                        File(targetPath)
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception becomes WORK_IGNORE, so callers never see the error.
            e.printStackTrace()
            return Triple(WORK_IGNORE, task, null)
        }
    }

    /**
     * @task.path 压缩后的文件
     */
    internal fun splitFile(task: Task,useCache:Boolean = false): ArrayList<File> {
        try {
            val success = ArrayList<File>()
            val maps = File(task.path)
            if(!LogFileUtils.isFile(maps)){
                return success
            }
            // Reads the zip in 1 MiB blocks and writes each block to md5.partN, numbered from 1.
            // For example, a 2.5 MiB zip yields part1 and part2 at 1 MiB each and part3 at 0.5
            // MiB, giving totalChunk 3.
            val buffers = ByteArray(CHUNK_SIZE)
            var index = 1
            // With useCache the parts go under cacheDir and the task is not saved to the database.
            // Otherwise they go under filesDir and the task is saved.
            val availableDir = if(useCache)QSLogManager.app.cacheDir else QSLogManager.app.filesDir
            // The folder name combines taskId with the current millis, so each split uses a fresh
            // folder.
            val roo = availableDir.toString() + File.separator + "QSZip" + File.separator+"${task.taskId}_${System.currentTimeMillis()}"
            //清空之前切割的缓存文件夹
            LogFileUtils.deleteDir(roo)
            LogFileUtils.createOrExistsDir(roo)
            var splitLength = 0L
            FileInputStream(maps).use { input ->
                var read = input.read(buffers)
                while (read > 0) {
                    val files = File(roo, task.md5+".part"+index)
                    FileOutputStream(files).use { it.write(buffers, 0, read) }
                    success.add(files)
                    splitLength += LogFileUtils.getFileLength(files)
                    index++
                    read = input.read(buffers)
                }
            }
            // index is one past the last part written when the loop ends, so it is decremented to
            // give the part count.
            index--
            task.splitFilePath = roo
            task.totalChunk = index
            task.uploadState = 2
            if(!useCache)LogDataBase.with().taskDao().saveOrUpdateTask(task)
            return success
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    internal fun getAllSplitFileByTask(task: Task):ArrayList<File>{
        try {
            val success = ArrayList<File>()
            val path = task.splitFilePath
            val total = task.totalChunk
            // Rebuilds the part list from splitFilePath, md5 and totalChunk, skipping parts that
            // no longer exist. A totalChunk of 0 returns an empty list.
            for (i in 1..total){
                val file = File(path,task.md5+".part"+i)
                if(LogFileUtils.isFile(file))success.add(file)
            }
            return success
        }catch (e:Exception){
            e.printStackTrace()
        }
        return ArrayList()
    }

    internal suspend fun startUploadSplitFile(task: Task,files: ArrayList<File>){
        // The upload id is created only once and saved, so a resumed upload reuses the same id in
        // its status queries.
        if(task.uploadUid.isNullOrEmpty()){
            task.uploadUid = "${QSLogManager.logConfig.muid}_${System.currentTimeMillis()}"
        }
        QSLog.i("split task id = $task")
        LogDataBase.with().taskDao().saveOrUpdateTask(task)
        // The server's list of chunks already uploaded is passed, with the part files, to
        // uploadChunkFlow, and the result is collected for this task.
        val responseI = commonApi.queryChunkUploadStatus(task.md5 ?: "",task.uploadUid ?: "").execute().body()
        if(responseI?.code == 0){
            if(responseI.data?.uploadChunks != null){
                val uploaded = responseI.data?.uploadChunks
                val flow = uploadChunkFlow(task,uploaded,files)
                flow.collect(uploadChunkCollector(task))
            }
        }
        // The status is queried again after sending. The upload counts as finished when the server
        // says so or when its uploaded-chunk count equals totalChunk.
        val response = commonApi.queryChunkUploadStatus(task.md5 ?: "",task.uploadUid ?: "").execute().body()
        if(response?.code == 0){
            if(response.data?.uploadFinish == true ||
                (response.data?.uploadChunks != null && response.data?.uploadChunks?.size == task.totalChunk)){
                //更新task 状态
                task.uploadState = 3
                // Once finished, the zip and the part folder are deleted and every file record of
                // the task is set to uploadState 2.
                LogFileUtils.deleteFile(task.path)
                //删除已经上传完成的 partFile
                LogFileUtils.deleteDir(task.splitFilePath)
                //更新 文件表
                val taskFiles = ArrayList<File>()
                LogDataBase.with().fileDao().getFilesByTaskId(task.taskId).forEach {
                    it.uploadState = 2
                    LogDataBase.with().fileDao().saveOrUpdateFile(it)
                    val file = File(it.path)
                    if(LogFileUtils.isFile(file))taskFiles.add(file)
                    // If a source file is today's log, the task is reset to uploadState 0 with an
                    // empty upload id, so it will be uploaded again.
                    if(QSLogManager.sdkImpl.belongTodayLogFile(file)){
                        task.uploadUid = ""
                        task.uploadState = 0
                    }
                }
                LogDataBase.with().taskDao().saveOrUpdateTask(task)
                // The uploaded source files are deleted, except today's log.
                QSLogManager.sdkImpl.deleteFileExceptToday(taskFiles)
            }
        }
    }

}
