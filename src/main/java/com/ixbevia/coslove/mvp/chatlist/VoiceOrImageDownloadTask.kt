/*
 * Downloads a group of voice or image files concurrently as one step of an OptimusTask chain, logs
 * each result, then moves the chain on. doTask starts one async download per list entry on the
 * IO_COS_LOVE dispatcher and collects the results in list order. startDownload turns the
 * callback-based OssFileDownload call into a suspend call. Whether the group ends normally or
 * throws, finishTaskCallback runs before doNextTask.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.mvp.live.OssFileDownload
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.SandboxChild
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.optimus.OptimusTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class VoiceOrImageDownloadTask(
    private val groupIndex: Int,
    val list: List<Triple<String?, Int, String>>,
    val finishTaskCallback: (() -> Unit)? = null
) :
    OptimusTask() {

    /**
     * Shared by the launch and async calls in doTask and by every OssFileDownload call, so all of
     * them run under this one scope.
     */
    private val scope = MainScope()

    override fun doTask() {
        // An empty list still calls the callback and doNextTask, so the chain does not stall
        // waiting for downloads that never start.
        if (list.isEmpty()) {
            finishTaskCallback?.invoke()
            doNextTask()
            return
        }
        scope.launch {
            val tasks = list.mapIndexed { i, value ->
                return@mapIndexed scope.async(Dispatchers.IO_COS_LOVE) {
                    // The triple supplies the message type as second and the URL as third.
                    startDownload(groupIndex, i, value.first, value.second, value.third)
                }
            }
            // Every download is already started before this flow runs; awaiting in list order only
            // fixes the order results are logged, not the order files download. onCompletion skips a
            // failed end, which catch alone handles.
            tasks.asFlow().map { it.await() }.flowOn(Dispatchers.IO_COS_LOVE).onCompletion { cause ->
                if (cause != null) return@onCompletion
                KLog.i(TAG, "第 ${groupIndex + 1} 组资源全部下载完成")
                finishTaskCallback?.invoke()
                doNextTask()
            }.catch {
                it.printStackTrace()
                KLog.i(TAG, "第 ${groupIndex + 1} 组资源 catch = ${it.message}")
                finishTaskCallback?.invoke()
                doNextTask()
            }.collect {
                KLog.i(
                    TAG,
                    "第 ${it.groupIndex} 组，第 ${it.index} 个文件下载${if (it.path.isNullOrEmpty()) "失败" else "成功"} 路径 = ${it.path}"
                )
            }

        }
    }

    /**
     * Does nothing; completion is signalled through finishTaskCallback and doNextTask instead.
     */
    override fun finishTask() {
    }

    private suspend fun startDownload(
        groupIndex: Int,
        index: Int,
        msgId: String?,
        chatMsgType: Int,
        url: String
    ): DownloadTask {
        return suspendCoroutine { continuation ->
            var path: String? = null
            // A type that is neither voice nor image gets no sandbox path, so it resumes at once
            // with a null path and is logged as failed.
            if (isTypeVoice(chatMsgType)) {
                path = AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE)
            } else if (isTypeImage(chatMsgType)) {
                path = AppDirUtils.getSandboxPath(SandboxChild.LIVE_IMAGE)
            }

            if (path.isNullOrEmpty()) {
                // Indices become one-based here: group 0, file 2 is reported as group 1, file 3,
                // matching the groupIndex + 1 in doTask's logs.
                continuation.resume(DownloadTask(groupIndex + 1, index + 1, null))
            } else {
                OssFileDownload.download(
                    scope,
                    path,
                    "",
                    url
                ) { filePath ->
                    continuation.resume(DownloadTask(groupIndex + 1, index + 1, (filePath as? OssFileDownload.DownloadResult.Success)?.filePath))
                }
            }
        }
    }

    /**
     * Holds one-based group and file numbers and the saved file path, or null when the download
     * failed.
     */
    data class DownloadTask(val groupIndex: Int, val index: Int, val path: String?)
    companion object {
        private const val TAG = "HistoryMsgViewModel"
    }
}
