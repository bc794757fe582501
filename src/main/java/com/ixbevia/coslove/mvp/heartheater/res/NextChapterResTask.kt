/*
 * Caches one chapter's resources on disk. doTask requests the chapter's resource list, parses each
 * response into BaseHttpData with one JSON library and falls back to the other if that throws,
 * then hands the parsed flow and this task to the chapter closures and collects it on MainScope.
 * startDownloadRes maps each URL to a file under the sandbox .chapter/chapterId folder. It
 * registers files already on disk with TheaterResManager and downloads the rest in parallel.
 * downloadPro and onlineResCount are shared with the download callbacks, which call doNextTask
 * once every queued download has ended.
 */
package com.ixbevia.coslove.mvp.heartheater.res

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.optimus.OptimusTask
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib.common.utils.AppUtils
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadHelper
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

// 章节资源缓存
internal class NextChapterResTask(val chapterId:String):OptimusTask() {
    /**
     * Counts queued downloads that have ended, whether they completed or failed; it is reset
     * before each queue starts.
     */
    private var downloadPro = 0
    /**
     * Number of downloads queued by the last startDownloadRes call, which is the target that
     * downloadPro is compared against.
     */
    private var onlineResCount = 0
    override fun doTask() {
        val resourceList = theaterApi.resourceList(chapterId)
        // 先用一种方式解析返回数据，失败后换另一种
        val httpData: Flow<BaseHttpData<TheaterResListBean>> = if (TheaterResListBean::class is JSONObject) {
            // fastjson path: reads code, msg and serverTime from the envelope, then parses the
            // data string on its own as TheaterResListBean; if any step throws, the same text is
            // parsed with Gson instead.
            resourceList.map {
                try {
                    with(BaseHttpData<TheaterResListBean>()){
                        val jsonObject = JSON.parseObject(it)
                        this.code = jsonObject.getIntValue("code")
                        this.msg = jsonObject.getString("msg")
                        this.serverTime = jsonObject.getLongValue("serverTime")
                        this.data = JSON.parseObject(jsonObject.getString("data"),TheaterResListBean::class.java)
                        this
                    }
                }catch (e:Throwable) {
                    val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, TheaterResListBean::class.java).type
                    GsonUtil.gson.fromJson(it,type) as BaseHttpData<TheaterResListBean>
                }
            }
        } else {
            // Gson path: parses the whole envelope through a parameterized
            // BaseHttpData<TheaterResListBean> type; if that throws, the fastjson field-by-field
            // parse is used.
            resourceList.map {
                try {
                    val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, TheaterResListBean::class.java).type
                    GsonUtil.gson.fromJson(it,type) as BaseHttpData<TheaterResListBean>
                }catch (e:Throwable) {
                    with(BaseHttpData<TheaterResListBean>()){
                        val jsonObject = JSON.parseObject(it)
                        this.code = jsonObject.getIntValue("code")
                        this.msg = jsonObject.getString("msg")
                        this.serverTime = jsonObject.getLongValue("serverTime")
                        this.data = JSON.parseObject(jsonObject.getString("data"),TheaterResListBean::class.java)
                        this
                    }
                }
            }
        }
        // The parse and upstream stages run on IO_COS_LOVE, and collection runs on MainScope; any
        // exception stops the flow, is printed, and calls finishTask.
        NextChapterResTaskDoTaskInlinedMapClosure(
                NextChapterResTaskDoTaskInlinedCheckCodeOnlyClosure(httpData)
                        .flowOn(Dispatchers.IO_COS_LOVE),
                this
        )
                .catch {
                    it.printStackTrace()
                    finishTask()
                }
                .launchIn(MainScope())
    }

    internal fun startDownloadRes(urls:List<String>) {
        Log.i("剧场式","开始下载 章节 ${chapterId} 资源")
        val tasks = arrayListOf<BaseDownloadTask>()
        // Each chapter gets its own folder, so two chapters never share cached files.
        val resPath = AppDirUtils.getSandboxPath(".chapter").plus(File.separator).plus(chapterId)
        urls.forEach {
            val path = TheaterResManager.getResPath(resPath,it)
            // URLs whose resolved path is empty are skipped, so they are neither downloaded nor
            // registered.
            if(path.isNotEmpty())
                if(!File(path).exists()) {
                    val downloadTask = FileDownloader.getImpl().create(it) as DownloadTask
                    // false marks the path as a file rather than a folder; the tag keeps the URL
                    // so the completed callback can register URL to path.
                    downloadTask.setPath(path,false)
                    downloadTask.setTag(it)
                    tasks.add(downloadTask)
                }else
                    TheaterResManager.putRes(it,path)
        }

        // When everything is already on disk, the task moves on at once and no queue is built.
        if(tasks.isEmpty()) {
            Log.i("剧场式","章节 ${chapterId} 资源已经全部下载完成")
            doNextTask()
            return
        }

        if(FileDownloadHelper.getAppContext() == null)
            FileDownloadHelper.holdContext(AppUtils.getApplication())
        onlineResCount = tasks.size
        downloadPro = 0
        // Both completed and error count toward progress. For example, with 3 tasks where 2
        // succeed and 1 fails, the third callback brings downloadPro to 3, which meets
        // onlineResCount, so a failed file never blocks the next task.
        FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                task?.tag?.let {
                    TheaterResManager.putRes(it.toString(),task.path)
                }
                Log.i("剧场式","资源 ${task?.tag} 下载完成 path=${task?.path}")
                onDownloadPro()
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                Log.i("剧场式","资源 ${task?.tag} 下载失败 msg=${e?.message}")
                onDownloadPro()
            }
        }).apply {
                    disableCallbackProgressTimes() // 不回调下载进度
                    setAutoRetryTimes(1) // 所有任务在下载失败的时候都自动重试一次
                }.downloadTogether(tasks)
                .also { queueSet ->
                    runCatching { queueSet.start() }.onFailure { e -> e.printStackTrace() }
                }
    }

    private fun onDownloadPro() {
        downloadPro++
        if(downloadPro>=onlineResCount) {
            Log.i("剧场式","章节 ${chapterId} 资源已经全部下载完成")
            doNextTask()
        }
    }

    override fun finishTask() {
    }
}
