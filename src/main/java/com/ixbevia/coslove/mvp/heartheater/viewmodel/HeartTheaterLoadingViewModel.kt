/*
 * Fetches a chapter's resource list, downloads the files not yet on disk, and reports progress to
 * an optional callback. requestResourceList validates the response on an IO dispatcher and passes
 * the URLs to startDownloadRes. startDownloadRes registers files that already exist with
 * TheaterResManager and queues the rest as one parallel download set. Every finished or failed
 * task goes through onDownloadPro, which uses the shared downloadPro and onlineResCount counters
 * to send Progress or Success.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.mvp.heartheater.res.TheaterResManager
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.lib.common.utils.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class HeartTheaterLoadingViewModel : ViewModel() {
    var callback: OnDownloadResCallback? = null

    /**
     * Counts tasks that have finished, whether they succeeded or failed. It is reset to 0 before
     * each queued run and compared against onlineResCount.
     */
    private var downloadPro: Int = 0
    private var onlineResCount: Int = 0

    override fun onCleared() {
        super.onCleared()
        callback = null
    }

    fun requestResourceList(chapterId: String) {
        theaterApi.resourceList(chapterId).asHttpData<TheaterResListBean>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // A null list is treated as empty, which leads to the simulated-progress branch.
                startDownloadRes(it.list ?: emptyList(), chapterId)
            }
            .launchIn(viewModelScope)
    }


    internal fun startDownloadRes(urls: List<String>, chapterId: String) {
        val tasks: MutableList<BaseDownloadTask> = mutableListOf()
        val resPath = AppDirUtils.getSandboxPath(".chapter") + File.separator + chapterId
        urls.forEach { resUrl ->
            val path = TheaterResManager.getResPath(resPath, resUrl)
            // An empty path skips the URL entirely: it is neither downloaded nor registered.
            if (path.isNotEmpty()) {
                if (!File(path).exists()) {
                    val task: DownloadTask = FileDownloader.getImpl().create(resUrl) as DownloadTask
                    // false means path names a file, not a directory. The URL is kept as the tag
                    // so that completed can register it under the saved path.
                    task.setPath(path, false)
                    task.setTag(resUrl)
                    tasks.add(task)
                }else{
                    TheaterResManager.putRes(resUrl,path)
                }
            }
        }
        // With nothing to download, 100 steps of 30 ms send progress 1 through 100 over about
        // three seconds, then Success.
        if (tasks.isEmpty()) {
            // Everything is already cached locally: run a short simulated progress
            viewModelScope.launch {
                for (i in 1..100) {
                    callback?.onDownload(DownloadResult.Progress(i))
                    delay(30)
                }
                callback?.onDownload(DownloadResult.Success)
            }
            return
        }
        if(FileDownloadHelper.getAppContext()==null){
            FileDownloadHelper.holdContext(AppUtils.getApplication())
        }
        onlineResCount = tasks.size
        downloadPro = 0
        FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                task?.tag?.run {
                    TheaterResManager.putRes(this.toString(), task.path)
                }
                Log.i("剧场式", "资源 ${task?.tag} 下载完成 path=${task?.path}")
                onDownloadPro()
            }

            // A failure advances the counter the same way a completion does, so the run still ends
            // in Success. Only completed registers a URL.
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                Log.i("剧场式", "资源 ${task?.tag} 下载失败 msg=${e?.message}")
                onDownloadPro()
            }
        }).apply {
            // Byte-level progress callbacks are turned off; progress moves only when a whole task
            // finishes.
            disableCallbackProgressTimes()
            setAutoRetryTimes(1)
            downloadTogether(tasks)
        }.run {
            try {
                start()
            }catch (e : Throwable){
                e.printStackTrace()
            }
        }
    }

    private fun onDownloadPro() {
        downloadPro++
        if (downloadPro >= onlineResCount) {
            callback?.onDownload(DownloadResult.Success)
        }else{
            // With 4 tasks, the second finish gives 2 * 100 / 4 = 50. The last finish sends
            // Success instead of 100.
            callback?.onDownload(DownloadResult.Progress(downloadPro * 100 / onlineResCount))
        }
    }

    fun interface OnDownloadResCallback {
        fun onDownload(result: DownloadResult)
    }

    sealed class DownloadResult {
        data class Progress(var progress: Int) : DownloadResult()
        object Success : DownloadResult()
    }
}
