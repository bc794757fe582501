/*
 * Drives an AI image-generation screen: it holds one session's creator extras and edit state,
 * builds request maps and passes them to network closures for history, generation, cancelling,
 * image descriptions, upload and background removal. Session identity (business type, task number,
 * image type) lives in the shared GenCommonManager singleton, so resetData must run first and
 * later calls read those values from there. Each generation round ends in feedResult or
 * feedFailResult, which both append one four-slot entry to dataTabList. Description and
 * background-removal calls are Flow chains collected in viewModelScope, and story descriptions
 * reach the UI through LiveData.
 */
package com.ixbevia.coslove.mvp.genimage

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIImageBgCreatorExtra
import com.ixbevia.coslove.bean.AIImageCoverCreatorExtra
import com.ixbevia.coslove.bean.AIImageRoleCreatorExtra
import com.ixbevia.coslove.bean.GenImageHistoryResult
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.coslove.bean.OssUploadResult
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class CreateAIImageVM : ViewModel() {
    internal var roleImageExtra: AIImageRoleCreatorExtra? = null
    internal var bgImageExtra: AIImageBgCreatorExtra? = null
    internal var coverImageExtra: AIImageCoverCreatorExtra? = null
    private var cutWidth = 375
    private var cutHeight = 500
    /**
     * Nullable, so getHistory checks it with == true: null and false both leave sourceId out of
     * the request.
     */
    internal var isEdit: Boolean? = false
    /**
     * Changed only by feedResult, and only when the first returned URL is non-empty, so a blank
     * result keeps the earlier selection.
     */
    var selectUrl: String? = null
    internal var resourceId: String? = null
    var curStatus = -1
    /**
     * Grows by exactly one entry of four URL slots per feedResult or feedFailResult call, and
     * nothing in this class clears it.
     */
    val dataTabList = mutableListOf<GenImageHistoryResult>()
    internal var userInputStr = ""
    fun setUserInput(str: String) {
        userInputStr = str
    }

    /**
     * Blocks a second cancelCreateImage while one is in flight; resetData clears it for a new
     * session.
     */
    internal var canceling = false
    /**
     * Writes type, taskId and imageType into the GenCommonManager singleton rather than into this
     * ViewModel, so anything else reading the manager sees the new session too.
     */
    fun resetData(
        type: String?,
        taskId: String?,
        resourceId: String?,
        imageType: Int = 1,
        cutWidth: Int = 375,
        cutHeight: Int = 500,
        roleImageExtra: AIImageRoleCreatorExtra?,
        bgImageExtra: AIImageBgCreatorExtra?,
        coverImageExtra: AIImageCoverCreatorExtra?,
        isEdit: Boolean?
    ) {
        GenCommonManager.getInstance().type = type
        GenCommonManager.getInstance().curTaskNo = taskId
        this.resourceId = resourceId
        GenCommonManager.getInstance().imageType = imageType
        this.cutWidth = cutWidth
        this.cutHeight = cutHeight
        this.roleImageExtra = roleImageExtra
        this.bgImageExtra = bgImageExtra
        this.coverImageExtra = coverImageExtra
        this.isEdit = isEdit
        canceling = false
    }

    fun getCutWidth(): Int {
        return 375
    }

    /**
     * Follows imageType only: 2 gives 666, and any other value, including 1 or 3, gives 500.
     */
    fun getCutHeight(): Int {
        return when (GenCommonManager.getInstance().imageType) {
            2 -> {
                666
            }
            else -> {
                500
            }
        }
    }

    fun getCurTaskId(): String? {
        return GenCommonManager.getInstance().curTaskNo
    }

    fun getHistory(callBack: (GenImageHistoryResult) -> Unit) {
        val param = AtomicReference<HashMap<String, Any?>?>()
        val map = HashMap<String, Any?>()
        // Throws a NullPointerException if no task number was set through resetData.
        map["taskNo"] = GenCommonManager.getInstance().curTaskNo!!
        map["type"] = GenCommonManager.getInstance().getImageTypeByType()
        map["business"] = GenCommonManager.getInstance().type ?: ""
        // sourceId is sent only in edit mode, with an empty string when resourceId is null.
        if (isEdit == true) {
            map["sourceId"] = resourceId ?: ""
        }
        // The map reaches the request closure through this AtomicReference rather than being
        // passed directly.
        param.set(map)
        netRequest(CreateAIImageVMGetHistoryClosure(param, callBack))
    }

    fun cancelCreateImage(callBack: () -> Unit) {
        if (canceling) {
            return
        }
        val taskNo = GenCommonManager.getInstance().curTaskNo
        // With no task there is nothing to cancel on the server, so the callback runs at once and
        // no request is sent.
        if (taskNo.isNullOrEmpty()) {
            callBack()
            return
        }
        // Set before the request starts, so a repeat tap during the call returns early at the
        // guard above.
        canceling = true
        netRequest<GenImageResultInfo> {
            request(CreateAIImageVMCancelCreateImageClosure1x1())
            success(CreateAIImageVMCancelCreateImageClosure1x2(this@CreateAIImageVM, callBack))
            error(CreateAIImageVMCancelCreateImageClosure1x3)
            // The finish closure gets this ViewModel and runs after either success or error.
            finish(CreateAIImageVMCancelCreateImageClosure1x4(this@CreateAIImageVM))
        }
    }

    fun genImage(styleId: String) {
        // 1 is cover, 2 is background and 3 is role; any other imageType sends nothing.
        when (GenCommonManager.getInstance().imageType) {
            1 -> {
                genImageCover(styleId)
            }
            2 -> {
                genImageBg(styleId)
            }
            3 -> {
                genImageRole(styleId)
            }
        }
    }

    private fun genImageCover(styleId: String) {
        // A null extra becomes an empty string, so a missing cover extra and a missing task number
        // both stop here with only a log line.
        val taskNo: String? = coverImageExtra?.taskNo ?: ""
        if (taskNo.isNullOrEmpty()) {
            LogUtils.i("封面信息或者任务id为空")
            return
        }
        netRequest<GenImageResultInfo> {
            request(CreateAIImageVMGenImageCoverClosure1x1(this@CreateAIImageVM, styleId))
            success(CreateAIImageVMGenImageCoverClosure1x2(this@CreateAIImageVM))
            error(CreateAIImageVMGenImageCoverClosure1x3)
        }
    }

    private fun genImageBg(styleId: String) {
        val taskNo: String? = bgImageExtra?.taskNo ?: ""
        if (taskNo.isNullOrEmpty()) {
            LogUtils.i("背景信息或者任务id为空")
            return
        }
        netRequest<GenImageResultInfo> {
            request(CreateAIImageVMGenImageBgClosure1x1(this@CreateAIImageVM, styleId))
            success(CreateAIImageVMGenImageBgClosure1x2(this@CreateAIImageVM))
            error(CreateAIImageVMGenImageBgClosure1x3)
        }
    }

    /**
     * Unlike cover and background, role generation has no task-number check and always sends the
     * request.
     */
    private fun genImageRole(styleId: String) {
        netRequest<GenImageResultInfo> {
            request(CreateAIImageVMGenImageRoleClosure1x1(this@CreateAIImageVM, styleId))
            success(CreateAIImageVMGenImageRoleClosure1x2(this@CreateAIImageVM))
            error(CreateAIImageVMGenImageRoleClosure1x3)
        }
    }

    fun feedResult(imgs: List<String>?) {
        // getOrNull keeps a null or empty list from throwing; the first URL then becomes "" and
        // selectUrl stays unchanged.
        val first = imgs?.getOrNull(0).orEmpty()
        if (first.isNotEmpty()) {
            selectUrl = first
        }
        val tempImgs = mutableListOf<String>()
        // Always pads or truncates to four slots: ["a","b"] gives ["a","b","",""], and six URLs
        // keep only the first four.
        for (index in 0 until 4) {
            val url = imgs?.getOrNull(index) ?: ""
            tempImgs.add(url)
        }
        curStatus = 2
        dataTabList.add(GenImageHistoryResult(tempImgs))
    }

    fun feedFailResult() {
        val tempImgs = mutableListOf<String>()
        // A failure still adds a row of four empty slots, so dataTabList keeps one entry per
        // attempt.
        for (index in 0 until 4) {
            tempImgs.add("")
        }
        curStatus = 2
        dataTabList.add(GenImageHistoryResult(tempImgs))
    }

    fun smartFeedTheater() {
        val params = HashMap<String, Any?>()
        // If the matching extra is null, or imageType is outside 1–3, params stays empty and the
        // request is still sent.
        when (GenCommonManager.getInstance().imageType) {
            1 -> {
                coverImageExtra?.let {
                    params["type"] = GenCommonManager.getInstance().imageType
                    params["plotSummary"] = it.brief ?: ""
                }
            }
            2 -> {
                bgImageExtra?.let {
                    params["type"] = GenCommonManager.getInstance().imageType
                    params["orderNum"] = it.serialNum ?: ""
                    params["plotSummary"] = it.content ?: ""
                    params["title"] = it.chapterTitle ?: ""
                }
            }
            3 -> {
                roleImageExtra?.let {
                    // Role requests send type as the string "1", while the other branches send
                    // imageType as an Int.
                    params["type"] = "1"
                    params["plotSummary"] = it.content ?: ""
                    params["characterName"] = it.roleName ?: ""
                    params["characterSetting"] = it.playRoleSetting
                }
            }
        }
        netRequest(CreateAIImageVMSmartFeedTheaterClosure4(params, this))
    }

    internal val _genTheaterImgDescBeanLd = MutableLiveData<GenImgDescBean>()
    val genTheaterImgDescBeanLd: LiveData<GenImgDescBean> = _genTheaterImgDescBeanLd
    internal val _genStoryImgDescBeanLd = MutableLiveData<GenImgDescBean>()
    val genStoryImgDescBeanLd: LiveData<GenImgDescBean> = _genStoryImgDescBeanLd

    fun smartFeedStory() {
        val params = HashMap<String, Any?>()
        // type is set before the branch, so imageType 3 or a null extra sends a map with only
        // type.
        params["type"] = GenCommonManager.getInstance().imageType
        when (GenCommonManager.getInstance().imageType) {
            1 -> {
                coverImageExtra?.let {
                    params["brief"] = it.brief ?: ""
                    params["role"] = it.role
                }
            }
            2 -> {
                bgImageExtra?.let {
                    params["content"] = it.content ?: ""
                    params["prologue"] = it.prologue ?: ""
                    params["serialNum"] = it.serialNum ?: ""
                }
            }
        }
        val response = getHostApi(this)
            .createStoryImgDesc(params.toRequestBody())
        // FastJson parsing when the type check holds, Gson otherwise
        val httpData: Flow<BaseHttpData<GenImgDescBean>> = if (GenImgDescBean::class is JSONObject) {
            CreateAIImageVMSmartFeedStoryInlinedAsHttpDataClosure(response, response)
        } else {
            CreateAIImageVMSmartFeedStoryInlinedAsHttpDataClosure2(response, response)
        }
        // flowOn moves the parsing and code check above it onto the IO_COS_LOVE dispatcher;
        // collection still starts in viewModelScope.
        val checked = CreateAIImageVMSmartFeedStoryInlinedCheckCodeOnlyClosure(httpData)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                ToastUtils.show(it.message)
                _genStoryImgDescBeanLd.postValue(null)
            }
        // Launching in viewModelScope ties the request to this ViewModel, and clearing the
        // ViewModel cancels it.
        CreateAIImageVMSmartFeedStoryInlinedMapClosure(checked, this).launchIn(viewModelScope)
    }

    fun uploadImg(localImg: String?, callBack: (OssUploadResult?) -> Unit) {
        // An empty path answers synchronously with null and sends no request.
        if (localImg.isNullOrEmpty()) {
            callBack(null)
            return
        }
        val map = ArrayMap<String, Any?>()
        // scene may be null here, since it is copied straight from the manager's type.
        map["scene"] = GenCommonManager.getInstance().type
        map["mediaType"] = "image"
        netRequest(CreateAIImageVMUploadImgClosure(map, localImg, callBack))
    }

    fun removeBackground(url: String, callBack: (String?) -> Unit) {
        val map = ArrayMap<String, Any?>()
        map["novelId"] = resourceId ?: ""
        map["taskNo"] = GenCommonManager.getInstance().curTaskNo ?: ""
        map["url"] = url
        val response = getHostApi(this)
            .removeBackground(map.toRequestBody())
        // FastJson parsing when the type check holds, Gson otherwise
        val httpData: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
            CreateAIImageVMRemoveBackgroundInlinedAsHttpDataClosure(response, response)
        } else {
            CreateAIImageVMRemoveBackgroundInlinedAsHttpDataClosure2(response, response)
        }
        // Errors from the request or code check go to a catch closure that holds the caller's
        // callback.
        val checked = CreateAIImageVMRemoveBackgroundInlinedCheckCodeOnlyClosure(httpData)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(CreateAIImageVMRemoveBackgroundClosure(callBack))
        CreateAIImageVMRemoveBackgroundInlinedMapClosure(checked, callBack).launchIn(viewModelScope)
    }

    var imgResultJob: Job? = null
    fun senTestResult() {
    }

    fun getImgResult() {
        // Reads taskId, not curTaskNo; the two are separate fields on the manager.
        val taskId = GenCommonManager.getInstance().taskId
        if (taskId.isNullOrEmpty()) {
            return
        }
        val map = ArrayMap<String, Any?>()
        map["taskId"] = taskId ?: ""
        // Cancels the previous result job before a new one starts, so normally only one result
        // request runs.
        imgResultJob?.cancel()
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // The child job runs inside the outer IO coroutine, and imgResultJob is assigned only
            // once that coroutine has started.
            imgResultJob = launch(block = CreateAIImageVMGetImgResultClosure1x1(map))
            imgResultJob?.start()
        }
    }
}
