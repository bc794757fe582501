/*
 * Keeps a fixed list of remote asset names (fonts, images, animations, sounds), downloads any that
 * are not already in the sandbox ".resource" folder, and records where each one lives so callers
 * can look it up by name. Files already on disk go into resMap during the scan, and downloaded
 * files are added later from the download callbacks, so getOnlineResPath can return null until
 * then. Two card videos have their own batch download with global progress flags and registered
 * listeners. A single-file download reports to its caller's listener alone.
 */
package com.ixbevia.coslove.manager

import android.util.Log
import com.ixbevia.coslove.manager.download.DownloadItem
import com.ixbevia.coslove.manager.download.DownloadManager
import com.ixbevia.coslove.manager.download.Result
import com.ixbevia.coslove.manager.download.TaskStatus
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadHelper
import java.io.File

object OnlineResourceManager {
    const val TAG = "OnlineResourceManager"
    const val onlineUrl = "https://cdn.example/upload/"
    /**
     * Maps a resource name from onlineRes to its absolute local path. It only gets an entry once
     * the file is found on disk or a download of it succeeds.
     */
    private val resMap = HashMap<String, String>()
    /**
     * Names are either file names relative to onlineUrl or full URLs starting with "http".
     * Additions through addOnlineRes only take effect on the next download call.
     */
    private val onlineRes = mutableListOf<String>()
    init {
        onlineRes.add("SourceHanSerifCN-Medium.otf")
        onlineRes.add("FinancialNumber-Medium.ttf")
        onlineRes.add("FinancialNumber-HeavyItalic.ttf")
        onlineRes.add("FinancialNumber-Heavy.ttf")
        onlineRes.add("FinancialNumber-Bold.ttf")
        onlineRes.add("FinancialNumber-BoldItalic.ttf")
        onlineRes.add("FinancialNumber-Regular.ttf")
        onlineRes.add("img_draw_bg.webp")//纽扣图片
        onlineRes.add("8f093c4e012645b2b5b53fd7aee3b70b.png")//许愿池商店图标
        onlineRes.add("music_call_hang_up.mp3")//通话-对方取消
        onlineRes.add("music_call_hang_up2.mp3")//通话-对方结束
        onlineRes.add("music_call_phone.mp3")//通话-无回应
        onlineRes.add("26a41c1ef0664914a3e465277bb1b5f7.webp")//饼干图片
        onlineRes.add("webp_no_energy.webp")//移动能量不够
        onlineRes.add("50443aa709fd4b1e9379289a387931cc.svga") // 一条微信 职业卡戳卡刹车
        onlineRes.add("call_phone.svga") // 剧场通话
        onlineRes.add("3f94034cb3844bd18025ef6791c2febd.svga") // 剧场提升亲密度
        onlineRes.add("intimacy_title.svga")//亲密度等级提升
        onlineRes.add("fe0b01b425e34e3caaa5bf66ab40a0ef.svga") // 一条信息 提升亲密度
        onlineRes.add("chat_svga_up.svga")
        onlineRes.add("chat_svga_down.svga")
        onlineRes.add("svga_input_ing.svga")// 通话 ai 输入中 svga
        onlineRes.add("ic_theater_input_bg.png")// 剧场聊天 ai 输入中 背景
        onlineRes.add("ic_theater_input_btn.png")// 剧场聊天 ai 开始聊天按钮
        onlineRes.add("bg_theater_guide_btn.png")
        onlineRes.add("bg_theater_guide_btn_long.png")
        onlineRes.add("ic_theater_chat_shadow.png")// 剧场聊天 上滑结束剧情 阴影
        onlineRes.add("ic_theater_chat_logo_big.png")// 剧场聊天 上滑结束剧情 logo
        onlineRes.add("ic_theater_chat_logo_small.png")// 剧场聊天 上滑结束剧情 logo
        onlineRes.add("chapter_bg_view.gif")// 剧场详情 背景图
        onlineRes.add("bg_theater_detail_shadow.png")// 登稀有 阴影图
        onlineRes.add("bg_theater_detail_shadow1.png")// 登公开 阴影图
        onlineRes.add("ic_theater_guide_top.png")// 用户引导 上半部分
        onlineRes.add("ic_theater_guide_text.png")// 用户引导 文字 - 第一步
        onlineRes.add("ic_theater_guide_btn.png")// 用户引导 按钮 - 开始
        onlineRes.add("ic_theater_guide_bottom.png")// 用户引导 底部
        onlineRes.add("img_bg_loading_scene.jpeg")// 剧场详情 生成背景加载 人像图
        onlineRes.add("ic_capsule_comment_empty.png")// 漂流瓶详情 没有评论
        onlineRes.add("ic_capsule_go_comment.png")// 漂流瓶详情 去评论
        onlineRes.add("ic_capsule_go_comment_small.png")// 漂流瓶详情 去评论 小
        onlineRes.add("svga_capsule_detail_like.svga")// 漂流瓶 单个精彩 喜欢
        onlineRes.add("svga_capsule_detail_unlike.svga")// 漂流瓶 单个精彩 不喜欢
        onlineRes.add("ic_red_packet_coin.webp")// 红包金币图标
        onlineRes.add("ic_ai_group_chat_guide1.jpg")// AI 群聊 引导图片1
        onlineRes.add("ic_ai_group_chat_guide2.jpg")// AI 群聊 引导图片2
        onlineRes.add("ic_ai_group_chat_guide3.jpg")// AI 群聊 引导图片3
        onlineRes.add("ai_group_inputing.webp")// AI 群聊 输入中动画
        onlineRes.add("story_chat_inputing.webp")// 剧场 聊天 输入中动画
        onlineRes.add("story_chat_inputing1.webp")// 剧场 聊天 输入中动画
        onlineRes.add("svga_heart_moments_start1.svga")// 心动时刻 入口动画
        onlineRes.add("24254c0d030a42c6bcc985d8b3860e2d.webp")// 知乎用户卡封面图

    }

    /**
     * Same scan-and-download as downloadOnlineRes, but through the app's own DownloadManager batch
     * API instead of FileDownloader.
     */
    fun downloadOnlineRes1() {
        val tasks = ArrayList<DownloadItem>()

        val resPath = AppDirUtils.getSandboxPath(".resource")

        onlineRes.forEach { resName ->
            val fullPath = resPath + File.separator + resName
            // Existence is the only freshness check, so a file that is already present is never
            // downloaded again even if the remote copy changes.
            if (!File(fullPath).exists()){
                // A full URL is downloaded as is, but the whole string is still used as the file
                // name under resPath and as the resMap key.
                val downloadUrl = if (resName.startsWith("http")){
                    resName
                }else{
                    onlineUrl + resName
                }
                val task = DownloadItem(
                    url = downloadUrl,
                    destination = File(fullPath),
                    tag = resName
                )
                tasks.add(task)
            }else{
                resMap[resName] = fullPath
            }
        }

        // When every file is already local, resMap is complete at this point and no download is
        // started.
        if (tasks.isEmpty()){
            return
        }

        DownloadManager.downloadBatchAsync(tasks, onComplete = { _, taskId, file, itemResult ->
            if (itemResult is Result.Success){
                // The path is recorded only when the returned id equals a listed name, so ids that
                // match no entry are logged but not stored.
                onlineRes.firstOrNull { it == taskId }?.let {
                    resMap[it] = file.absolutePath
                }
                Log.i(TAG,"资源 $taskId 下载完成 path=${file.absolutePath}")
            }
            if (itemResult is Result.Failure){
                Log.i(TAG,"资源 $taskId 下载失败 msg=${itemResult.error.message}")
            }
        }, onBatchComplete = {
            val count = it.count { it.status == TaskStatus.COMPLETED }
            Log.i(TAG,"批量下载完成: $count/${it.size} 个任务成功")
        })
    }

    fun downloadOnlineRes(){
        val tasks = ArrayList<BaseDownloadTask>()

        val resPath = AppDirUtils.getSandboxPath(".resource")

        onlineRes.forEach { resName ->
            val fullPath = resPath + File.separator + resName
            if (!File(fullPath).exists()){
                val downloadUrl = if (resName.startsWith("http")){
                    resName
                }else{
                    onlineUrl + resName
                }
                val task = FileDownloader.getImpl().create(downloadUrl).setPath(fullPath, false).setTag(resName) as DownloadTask
                tasks.add(task)
            }else{
                resMap[resName] = fullPath
            }
        }

        if (tasks.isEmpty()){
            return
        }

        // FileDownloader needs a context before tasks can start; the application context is
        // supplied only if none is held yet.
        if (FileDownloadHelper.getAppContext() == null) {
            FileDownloadHelper.holdContext(AppUtils.getApplication());
        }

        val queueSet = FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                onlineRes.firstOrNull { it == task?.tag }?.let {
                    resMap[it] = task?.path ?: ""
                }
                Log.i(TAG,"资源 ${task?.tag} 下载完成 path=${task?.path}")
            }
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                Log.i(TAG,"资源 ${task?.tag} 下载失败 msg=${e?.message}")
            }
        })
        queueSet.apply {
            // No progress callbacks are delivered; each task reports only completion or error,
            // after one automatic retry.
            disableCallbackProgressTimes()
            setAutoRetryTimes(1)
        }
        // Tasks in the set run in parallel rather than one after another.
        queueSet.downloadTogether(tasks)
        // If start throws, the trace is printed and no listener callbacks follow.
        try {
            queueSet.start()
        }catch (thr:Throwable){
            thr.printStackTrace()
        }
    }

    /**
     * Accepts a file name or a full URL, matching the two cases handled in the download loops.
     */
    fun addOnlineRes(url:String){
        onlineRes.add(url)
    }

    fun getOnlineResPath(res:String) = resMap[res]

    /**
     * Builds the remote URL without checking whether res is already a full URL.
     */
    fun getOnlineUrl(res: String) = onlineUrl + res

    /**
     * Implemented by callers that need to know when card videos finish downloading.
     */
    interface GetCardMp4DownloadListener {
        fun completed()
        fun error()
    }

    /**
     * Both flags are reset at the start of downloadGetCardMp4s; completed turns true once every
     * task has finished, and success only when none of them failed.
     */
    var isGetCardMp4DownloadCompleted = false

    var isGetCardMp4DownloadSuccess = false

    const val cardTenResultMp4 = "mp4_card_ten.mp4"
    const val cardTenResultSmallMp4 = "mp4_card_ten_small.mp4"

    /**
     * Callbacks are not removed after a batch, so they keep firing for later calls until
     * clearCardMp4Listener is called.
     */
    private val getCardMp4Listener = mutableListOf<GetCardMp4DownloadListener>()

    fun addCardMp4Listener(listener:GetCardMp4DownloadListener){
        // Adding the same listener twice is ignored, so it gets one call per event.
        if (!getCardMp4Listener.contains(listener)) getCardMp4Listener.add(listener)
    }

    fun clearCardMp4Listener(){
        getCardMp4Listener.clear()
    }

    /**
     * Both flags are reset before anything else, so readers see "not done" until this batch
     * settles.
     */
    fun downloadGetCardMp4s(){
        isGetCardMp4DownloadCompleted = false
        isGetCardMp4DownloadSuccess = false
        val tasks = ArrayList<BaseDownloadTask>()

        val needDownload = arrayOf(cardTenResultMp4, cardTenResultSmallMp4)

        val resPath = AppDirUtils.getSandboxPath(".resource")

        needDownload.forEach { resName ->
            val fullPath = resPath + File.separator + resName
            if (!File(fullPath).exists()){
                val downloadUrl =onlineUrl + resName
                val task = FileDownloader.getImpl().create(downloadUrl).setPath(fullPath, false).setTag(resName) as DownloadTask
                tasks.add(task)
            }
        }

        // When both videos are already on disk the flags are set at once and no listener is
        // notified.
        if (tasks.isEmpty()){
            isGetCardMp4DownloadCompleted = true
            isGetCardMp4DownloadSuccess = true
            return
        }

        // Plain local counters captured by the callbacks, counting down as tasks end either way.
        var remainingTasks = tasks.size
        var anyTaskFailed = false

        val queueSet = FileDownloadQueueSet(object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                Log.i(TAG,"资源 ${task?.tag} 下载完成 path=${task?.path}")
                // Listeners are told after every finished task, not only the last, so they should
                // check the flags. Example with two tasks: the first completes, remainingTasks
                // goes 2→1 and completed stays false; the second fails, giving 0, so completed
                // becomes true and success false.
                remainingTasks--
                isGetCardMp4DownloadCompleted = remainingTasks <= 0
                isGetCardMp4DownloadSuccess = remainingTasks <= 0 && !anyTaskFailed
                getCardMp4Listener.forEach {
                    it.completed()
                }
            }
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                Log.i(TAG,"资源 ${task?.tag} 下载失败 msg=${e?.message}")
                anyTaskFailed = true
                remainingTasks--
                isGetCardMp4DownloadCompleted = remainingTasks <= 0
                // Any failure forces success to false, even while other tasks are still running.
                isGetCardMp4DownloadSuccess = false
                getCardMp4Listener.forEach {
                    it.error()
                }
            }
        })
        queueSet.apply {
            disableCallbackProgressTimes()
            setAutoRetryTimes(1)
        }
        queueSet.downloadTogether(tasks)
        try {
            queueSet.start()
        }catch (thr:Throwable){
            thr.printStackTrace()
        }
    }

    /**
     * Always downloads and overwrites the named file, with no existence check. Results go only to
     * the given listener, not to the registered card listeners or the global flags.
     */
    fun downloadGetCardMp4(fileName:String,listener:GetCardMp4DownloadListener){
        val resPath = AppDirUtils.getSandboxPath(".resource")
        val fullPath = resPath + File.separator + fileName
        val downloadUrl =onlineUrl + fileName

        FileDownloader.getImpl()
            .create(downloadUrl)
            .setPath(fullPath, false)
            .setListener(object : FileDownloadSampleListener() {
                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    super.error(task, e)
                  listener.error()
                }

                override fun completed(task: BaseDownloadTask?) {
                    super.completed(task)
                    listener.completed()
                }
            }).start()
    }
}
