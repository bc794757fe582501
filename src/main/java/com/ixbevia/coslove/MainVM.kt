/*
 * Loads the app's startup data. Each fetch method builds a flow from a host or advertise API call,
 * parses the response with asHttpData, and filters it through checkCode or checkCodeOnly. It then
 * hands the result to a shared holder such as EmojiManager, ChatConfigManager,
 * ChatBottomViewModel, AutoUploadLogsConfig or AdvertiseData, and launches in viewModelScope, so
 * the work is cancelled when the view model is cleared. Errors are printed, not passed back to
 * callers. The emoji fetch goes on to download missing images with FileDownloader, and the
 * completion callback writes file paths back into the shared emoji list.
 */
package com.ixbevia.coslove

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.coslove.bean.ChatConfigManager
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.bean.EmojiInfo
import com.ixbevia.coslove.bean.SelectTabBean
import com.ixbevia.coslove.http.requester.GetMatchRoleModel
import com.ixbevia.coslove.http.requester.getAdvertiseApi
import com.ixbevia.coslove.manager.EmojiManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.lib.common.utils.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class MainVM : ViewModel(){

    /**
     * Used only to call doDestroy in onCleared.
     */
    private var mModel = GetMatchRoleModel()

    //选中二级选项,,带二级id,外id,里id
    val selectTabBeanLd = MutableLiveData<SelectTabBean>()

    /**
     * Publishes only when a second-tab id is present. outId and innerId may be null and are passed
     * through as is, so ("12", null, null) still emits.
     */
    fun triggerSecondTabSelect(secondTabId : String? = null, outId : String? = null, innerId : String? = null){
        if(secondTabId.isNullOrEmpty()){
            LogUtils.i("二级选项选为择空，不需要处理")
            return
        }
        selectTabBeanLd.value = SelectTabBean(secondTabId, outId, innerId)
    }

    fun getEmojiList(){
        getHostApi()
            .emojiList()
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map {
                // If emojiList is absent, getJSONArray yields null and toJSONString throws. The
                // catch below handles it, so setList and downloadEmoji are skipped.
                val jsonArray = it.getJSONArray("emojiList")
                emojiListJsonArr(jsonArray.toJSONString())
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                emojiListCatchExIgnore(it)
            }.map {
                EmojiManager.setList(it)
                downloadEmoji()
            }.launchIn(viewModelScope)
    }

    private fun emojiListJsonArr(json: String): List<EmojiInfo> {
        val result = ArrayList<EmojiInfo>()
        // Nulls and non-object entries are skipped. Each object is parsed with Gson first and with
        // fastjson if Gson throws, so the result keeps input order minus skipped entries.
        JSON.parseArray(json).forEach { emojiObj ->
            if (emojiObj != null && emojiObj is JSONObject) {
                val jsonStr = emojiObj.toJSONString()
                val info = try {
                    GsonUtil.gson.fromJson(jsonStr, EmojiInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    // If fastjson also throws, the exception leaves this method and ends the whole
                    // list fetch in the flow's catch.
                    val fastJsonInfo = JSON.parseObject(jsonStr, EmojiInfo::class.java)
                    KLog.i("fromJson", "换成 FastJson 解析 = $fastJsonInfo")
                    fastJsonInfo
                }
                result.add(info)
            }
        }
        return result
    }

    private fun emojiListCatchExIgnore(e: Throwable) {
        e.printStackTrace()
    }

    private fun exIgnore(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Held by the download completion callback while it walks EmojiManager.list and sets
     * emojiSource.
     */
    val lock = Any()

    internal fun downloadEmoji(){
        val emojiPath = AppDirUtils.getSandboxPath(".emoji")
        val list = ArrayList<BaseDownloadTask>()
        EmojiManager.list.forEach {
            // The file name is the md5 of the emoji URL plus the meaning, for example
            // <md5>_smile.jpg in the .emoji sandbox directory. A new URL for the same meaning
            // therefore gives a new file, and that exact path's existence decides whether to
            // download.
            val task = FileDownloader.getImpl().create(it.emoji).setPath(
                "${emojiPath}${File.separator}${"${it.emoji?.md5()}_${it.meaning}"}.jpg", false)
            // The tag carries the meaning so completed can match the task back to list entries.
            // Entries sharing a meaning all receive the path of whichever of their tasks completes
            // last.
            task.tag = it.meaning
            if(!(File(task.targetFilePath).exists())){
                list += task
            }else{
                // Emojis already on disk get their path at once and are not queued.
                it.emojiSource = task.targetFilePath
            }
        }
        if(list.isEmpty()){
            //所有的表情都下载好了
            return
        }
        val application = AppUtils.getApplication()
        // FileDownloader needs an app context. One is stored only when none is held yet, so an
        // earlier setup is kept.
        if(FileDownloadHelper.getAppContext() == null){
            FileDownloadHelper.holdContext(application)
        }
        val downloadQueueSet = FileDownloadQueueSet(object : FileDownloadSampleListener(){
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                synchronized(lock){
                    EmojiManager.list.forEach {
                        if(it.meaning == task?.tag){
                            // task.path is the path given to setPath, the same file checked before
                            // queuing.
                            it.emojiSource = task?.path
                        }
                    }
                }
                Log.i("MainVM", "表情 ${task?.tag} 下载完成 path=${task?.path}")
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                // Failures are only logged. emojiSource stays unset and the file is absent, so a
                // later downloadEmoji call queues that emoji again.
                Log.i("MainVM", "表情 ${task?.tag} 下载失败 msg=${e?.message}")
            }
        })
        // Progress callbacks are not needed, since only completed and error are handled.
        downloadQueueSet.disableCallbackProgressTimes()
        //重试次数
        downloadQueueSet.setAutoRetryTimes(1)
        // Queues all tasks to run in parallel. Nothing starts until start is called below.
        downloadQueueSet.downloadTogether(list)
        //最后开始
        try{
            downloadQueueSet.start()
        }catch (e : Throwable){
            e.printStackTrace()
        }
    }

    fun queryAutoUploadLogsConfig(){
        getAdvertiseApi()
            .advertise("auto_upload_logs_android")
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map {
                // updateConfig runs before triggerCheckUploadLogs, so the check sees the new
                // config. The true value is discarded by launchIn.
                AutoUploadLogsConfig.updateConfig(it)
            }.map {
                AutoUploadLogsConfig.triggerCheckUploadLogs()
                true
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                exIgnore(it)
            }.launchIn(viewModelScope)
    }

    fun getCommonConfig() {
        val position = "common_config_android"
        getAdvertiseApi()
            .advertise(position)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map {
                // The position name is passed along with the data.
                AdvertiseData.advertise(it, position)
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                exIgnore(it)
            }.launchIn(viewModelScope)
    }

    fun getShareConfig(){
        // Skipped when logged out; like the calls above, a failure is caught and logged.
        if (!UserManager.instance.isLogin()){
            return
        }
        // Here flowOn sits before checkCode, so only the request and parsing run on IO_COS_LOVE.
        // checkCode and the assignment run in viewModelScope's context.
        getHostApi()
            .getShareConfig()
            .asHttpData<ChatShareConfig>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCode()
            .map {
                ChatBottomViewModel.chatShareConfig = it
            }.catch {
                exIgnore(it)
            }.launchIn(viewModelScope)
    }

    fun getChatConfig(){
        // A logged-out user keeps whatever config was set earlier. Otherwise this follows the same
        // flow shape as getShareConfig.
        if (!UserManager.instance.isLogin()){
            return
        }
        getHostApi()
            .chatConfig()
            .asHttpData<ChatConfig>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCode()
            .map {
                ChatConfigManager.config = it
            }.catch {
                exIgnore(it)
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        mModel.doDestroy()
    }
}
