/*
 * Uploads each chunk whose part file was found, sending task, user and config fields with a body
 * part built by ParamsHelper.getZipBodyPart. The task is saved or updated in the local database
 * before each upload request. The call blocks on execute() inside the suspending emit, so chunks
 * upload one at a time in collection order. The result is only logged by chunk number and is not
 * retried or recorded.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.db.LogDataBase
import com.ixbevia.lib.log.network.ParamsHelper
import com.ixbevia.lib.log.network.api.commonApi
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class UploadSplitResultCollector constructor(private val task: Task) : FlowCollector<Pair<Int, File?>> {
    override suspend fun emit(value: Pair<Int, File?>) {
        // A pair with a null file gets no database write and no request.
        if (value.second != null) {
            LogDataBase.with().taskDao().saveOrUpdateTask(task)
            val upLoadChunkTask = commonApi.chunkUploadTask(mapOf(
                Pair("taskId", task.taskId),
                Pair("code", QSLogManager.logConfig.code),
                Pair("userId", QSLogManager.userId ?: ""),
                Pair("uploadUid", task.uploadUid ?: ""),
                Pair("filename", task.filename ?: ""),
                Pair("muid", QSLogManager.logConfig.muid),
                Pair("totalChunk", task.totalChunk.toString()),
                Pair("currentChunk", value.first.toString()),
                Pair("fileMd5", task.md5.toString())
            ), ParamsHelper.getZipBodyPart(value.second!!)).execute().body()
            // A null body is ignored without logging, and only code 0 counts as success.
            if (upLoadChunkTask != null) {
                if (upLoadChunkTask.code == 0) {
                    QSLog.i("split uploadSuccess chunk = " + value.first.toString())
                } else {
                    QSLog.i("split uploadFail chunk = " + value.first.toString())
                }
            }
        }
    }
}
