/*
 * Uploads one matched chunk with task and manager metadata through a blocking request. The outcome
 * is only logged and not reported to any callback.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.QSLog
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.bean.Task
import com.ixbevia.lib.log.network.ParamsHelper
import com.ixbevia.lib.log.network.api.commonApi

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

internal class UploadWorkerActivelyUploadClosure1x1x5(
    private val activeTask: Task
) : FlowCollector<Pair<Int, File?>> {

    override suspend fun emit(matched: Pair<Int, File?>) {
        // A null file means no part file matched this index, so nothing is uploaded for it.
        val currFile = matched.second ?: return

        // Null ids and filename become empty strings, and chunk 2 of 5 sends currentChunk "2" with
        // totalChunk "5".
        val callMap = mapOf(
            "code" to QSLogManager.logConfig.code,
            "userId" to (QSLogManager.userId ?: ""),
            "uploadUid" to (activeTask.uploadUid ?: ""),
            "filename" to (activeTask.filename ?: ""),
            "muid" to QSLogManager.logConfig.muid,
            "totalChunk" to activeTask.totalChunk.toString(),
            "currentChunk" to matched.first.toString(),
            "fileMd5" to activeTask.md5.toString(),
            "event" to "主动上传"
        )

        // execute() blocks until the response arrives, and any exception it throws is not caught
        // here.
        val response = commonApi.chunkActiveUploadTask(
            callMap,
            ParamsHelper.getZipBodyPart(currFile)
        ).execute()

        // With an empty body, nothing is logged at all.
        response.body()?.let { resp ->
            if (resp.code == 0) {
                QSLog.i("split activeUploadSuccess chunk = ${matched.first}")
            } else {
                QSLog.i("split activeUploadFail chunk = ${matched.first}")
            }
        }
    }
}
