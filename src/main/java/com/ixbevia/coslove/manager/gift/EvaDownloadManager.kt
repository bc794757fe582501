/*
 * Downloads remote resource files into a sandbox directory and records each file's local path in
 * resMap, keyed by the md5 of its online URL. addToDownList handles a batch: files already on disk
 * count as finished at once, and the rest go into one FileDownloader queue. That queue's completed
 * and error callbacks update shared counters and report overall progress through WholeCallBack.
 * checkIfDownload does the same for one URL through SingleDownloadCallBack. Both skip or reject
 * URLs whose onlineUrlToPath result is null or empty.
 */
package com.ixbevia.coslove.manager.gift

import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.onlineUrlToPath
import com.ixbevia.lib.common.utils.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadHelper
import java.io.File

class EvaDownloadManager {

    /**
     * Local paths are this directory and the relative path from onlineUrlToPath joined by plain
     * string concatenation.
     */
    private val resPath = AppDirUtils.getSandboxPath(".gift")
    /**
     * Keys are md5 of the online URL and values are local paths; an entry is added when a file
     * already exists or a download completes, never on failure.
     */
    internal val resMap = HashMap<String, String>()

    companion object {
        @JvmName("requireInstance") fun getInstance() = instance

        val instance by lazy { EvaDownloadManager() }
    }

    /**
    增加下载队列
     */
    fun addToDownList(onlineUrls: List<String>, cb: WholeCallBack? = null) {
        val tasks = ArrayList<BaseDownloadTask>()
        // Only URLs with a usable relative path count toward total, so progress ignores skipped
        // ones; three URLs with one blank path give total 2.
        val total = onlineUrls.count { !it.onlineUrlToPath().isNullOrEmpty() }
        var finishNum = 0
        var failNum = 0
        onlineUrls.forEachIndexed { index, resUrl ->
            val rPath = resUrl.onlineUrlToPath()
            if (!rPath.isNullOrEmpty()) {
                val path = resPath + rPath
                if (!File(path).exists()) {
                    (FileDownloader.getImpl().create(resUrl) as DownloadTask).apply {
                        setPath(path, false)
                        tag = resUrl
                        tasks.add(this)
                    }
                } else {
                    resMap[resUrl.md5()] = path
                    finishNum++
                    checkWholeProgress(cb, finishNum, failNum, total)
                }
            }
        }
        // When every file already exists, the queue is never built; the per-file checks above
        // have already reported, and only an empty request is reported here.
        if (tasks.isEmpty()) {
            // With an empty list or no usable paths, total is 0, so checkWholeProgress skips
            // progress and, since 0 < 0 is false, calls complete.
            if (total == 0) checkWholeProgress(cb, finishNum, failNum, total)
            return
        }
        // FileDownloader needs an application context before tasks start, so one is held only when
        // none is set yet.
        if (FileDownloadHelper.getAppContext() == null) {
            // 初始化FileDownloader
            FileDownloadHelper.holdContext(AppUtils.getApplication())
        }
        val queueSet = FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                task?.tag?.run {
                    resMap[toString().md5()] = task.path
                }
                LogUtils.i("资源 ${task?.tag} 下载完成 path=${task?.path}")
                // finishNum and failNum are locals captured by this listener, so downloads and
                // already present files advance the same counters.
                finishNum++
                checkWholeProgress(cb, finishNum, failNum, total)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                LogUtils.i("资源 ${task?.tag} 下载失败 msg=${e?.message}")
                failNum++
                checkWholeProgress(cb, finishNum, failNum, total)
            }
        }).apply {
            // 是否使用失败条数、进度条数等回调频率的设定
            disableCallbackProgressTimes()
            // Each task gets one automatic retry before error is reported.
            setAutoRetryTimes(1)
            // downloadTogether runs the tasks in parallel rather than one after another.
            downloadTogether(tasks)
        }

        try {
            queueSet.start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun checkWholeProgress(cb: WholeCallBack?, finishNum: Int, failNum: Int, total: Int) {
        // Progress is an integer percent of finished plus failed; one done and one failed out of 3
        // gives 200 / 3 = 66.
        if (total > 0) cb?.progress(((finishNum + failNum) * 100) / total)
        if (finishNum + failNum < total) return
        // Only once every counted URL is accounted for does a final callback fire, and a single
        // failure turns it into error instead of complete.
        if (failNum > 0) cb?.error() else cb?.complete()
    }

    interface WholeCallBack {
        fun progress(progress: Int)
        fun complete()
        fun error()
    }

    /**
    下载单个文件，有则返回，无则去下载
     */
    fun checkIfDownload(resUrl: String, cb: SingleDownloadCallBack? = null) {

        if (resUrl.isEmpty()) {
            LogUtils.i("文件下载路径不能为空")
            cb?.onError("文件下载路径不能为空")
            return
        }
        LogUtils.i("检查单个文件是否已经下载，若没下载则去下载")

        val rPath = resUrl.onlineUrlToPath()
        if (rPath.isNullOrEmpty()) {
            LogUtils.i("在线资源转化的相对路径不能为空")
            cb?.onError("在线资源转化的相对路径不能为空")
            return
        }
        val path = resPath + rPath
        // An existing file is returned at once without checking its content.
        if (File(path).exists()) {
            resMap[resUrl.md5()] = path
            cb?.onComplete(File(path))
        } else {
            val tasks = ArrayList<BaseDownloadTask>()
            (FileDownloader.getImpl().create(resUrl) as DownloadTask).apply {
                setPath(path, false)
                tag = resUrl
                tasks.add(this)
            }

            val queueSet = FileDownloadQueueSet(object : FileDownloadSampleListener() {
                override fun completed(task: BaseDownloadTask?) {
                    super.completed(task)
                    task?.tag?.run {
                        resMap[toString().md5()] = task.path
                    }
                    LogUtils.i("资源 ${task?.tag} 下载完成 path=${task?.path}")
                    // The callback gets a File built from the computed path, not from task.path.
                    cb?.onComplete(File(path))
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    super.error(task, e)
                    LogUtils.i("资源 ${task?.tag} 下载失败 msg=${e?.message}")
                    // A null exception message is passed on as an empty string.
                    cb?.onError(e?.message ?: "")
                }
            }).apply {
                // 是否使用失败条数、进度条数等回调频率的设定
                disableCallbackProgressTimes()
                setAutoRetryTimes(1)
                downloadTogether(tasks)
            }

            try {
                queueSet.start()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    interface SingleDownloadCallBack {
        fun onComplete(file: File)
        fun onError(msg: String)
    }
}
