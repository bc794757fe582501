/*
 * Downloads a chapter's online resources into a per-chapter sandbox folder and records, in resMap,
 * the local path for each URL under the URL's MD5. addToDownList skips files already on disk. If
 * nothing is left to fetch, it runs a simulated progress bar on the current activity's lifecycle
 * scope, or completes at once when there is no such activity. Otherwise it starts the remaining
 * tasks in parallel. Every finished or failed task goes through onDownloadPro, which counts
 * against the object-wide counters that addToDownList resets.
 */
package com.ixbevia.coslove.manager

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.LocalPathUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.MD5Utils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

object SceneResManager {
    internal val TAG = SceneResManager::class.java.simpleName
    private var mScenePath: String = LocalPathUtil.getTempSceneResPath()

    private fun getResPath(resPath: String, url: String): String {
        if (TextUtils.isEmpty(url)) {
            KLog.e(TAG, "在线资源路径为空，非法")
            LogUtils.e("资源路径为空，非法")
            return ""
        }
        var fileForm = kotlin.runCatching {
            Uri.parse(url).path?.split(".")?.lastOrNull()
        }.getOrElse {
            LogUtils.e("${it.message}")
            "unknown"
        } ?: ""
        LogUtils.i("文件类型是${fileForm}")
        if (TextUtils.equals("unknown", fileForm)) {
            return ""
        }
        return "${resPath}${File.separator}${MD5Utils.toMD5(url)}.${fileForm}"
    }


    private var onlineResCount = 0
    private var downloadPro = 0
    fun addToDownList(onlineUrls: List<String>, chapterId: String, cb: WholeCallBack) {
        val downList = ArrayList<BaseDownloadTask>()
        // Same chapterId always maps to the same folder, so files fetched earlier are found again
        // by the exists check below.
        val resPath = "${AppDirUtils.getSandboxPath(".chapter")}${File.separator}${chapterId}"
        onlineUrls.forEach { resUrl ->
            getResPath(resPath, resUrl).takeIf { it.isNotEmpty() }?.apply {
                if (!File(this).exists()) {
                    val task = FileDownloader.getImpl().create(resUrl) as DownloadTask
                    // false tells the downloader this path is the target file, not a directory.
                    task.setPath(this, false)
                    // The tag carries the URL so completed() can rebuild the resMap key.
                    task.setTag(resUrl)
                    downList.add(task)
                } else {
                    resMap[resUrl.md5()] = this
                }
            }
        }
        if (downList.isEmpty()) {
            // Nothing to download: show a short simulated progress before completing
            (currentActivity() as? AppCompatActivity)?.apply {
                lifecycleScope.launch {
                    for (i in 1..100) {
                        cb.progress(i)
                        delay(30)
                    }
                    cb.complete()
                }
            } ?: kotlin.run {
                cb.complete()
            }

            return
        }

        // Gives the downloader an application context if it has not been initialised yet.
        if (FileDownloadHelper.getAppContext() == null) {
            FileDownloadHelper.holdContext(AppUtils.getApplication())
        }
        // Progress counts finished tasks, e.g. 4 tasks report 25, 50, 75 and then complete on the
        // fourth callback.
        onlineResCount = downList.size
        downloadPro = 0
        FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                task?.tag?.apply {
                    resMap[this.toString().md5()] = task.path
                }
                Log.i(
                    TAG,
                    "资源 ${task?.tag} 下载完成 path=${task?.path}"
                )
                onDownloadPro(cb)
            }

            // Failures are counted like successes, so the batch still completes; the failed URL
            // just gets no resMap entry.
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                Log.i(
                    TAG,
                    "资源 ${task?.tag} 下载失败 msg=${e?.message}"
                )
                onDownloadPro(cb)
            }
        }).apply {
            // Per-byte progress callbacks are off; progress comes only from task completions.
            disableCallbackProgressTimes()
            setAutoRetryTimes(1)
            // Runs all tasks in parallel rather than one after another.
            downloadTogether(downList)
        }.runCatching {
            start()
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun onDownloadPro(cb: WholeCallBack) {
        downloadPro++
        if (downloadPro >= onlineResCount) {
            cb.complete()
        } else {
            cb.progress((downloadPro * 100 / onlineResCount))
        }
    }

    /**
     * Reports progress over resMap entries in iteration order; completes when every value is
     * non-empty and reports error at the first empty one.
     */
    private fun checkWholeProgress(cb: WholeCallBack?) {
        val totalCount = resMap.size
        var downloadCount = 0
        for (item in resMap.entries) {
            if (!item.value.isNullOrEmpty()) {
                downloadCount++
                cb?.progress(((downloadCount * 100) / totalCount))
                if (downloadCount == totalCount) {
                    cb?.complete()
                    break
                }
            } else if (item.value.isEmpty()) {
                cb?.error()
                break
            }
        }
    }

    interface WholeCallBack {
        fun progress(progress: Int)
        fun complete()
        fun error()
    }

    /**
     * Keyed by MD5 of the online URL, valued by the local file path.
     */
    val resMap = HashMap<String, String>()
}
