/*
 * Loads the background choices for a role or an AI group chat, sorts them into per-category
 * LiveData lists, and sends the user's pick back to the server. aiGroupBackgroundList and
 * fetchData fill the same five lists, so the source that finishes last decides what observers see.
 * The screen stores the selection in curImageBg, and role for the role path, before calling
 * requestSetBg or setAiGroupBackground. Both methods read those fields at call time and post
 * setBgSuccess only while curImageBg is non-null, and showLoading brackets each request.
 */
package com.ixbevia.coslove.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChooseBgBean
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class BgVM : ViewModel() {

    /**
     * The background currently picked; both set methods send its backgroundId and imgUrl, and skip
     * the success signal when it is null.
     */
    var curImageBg: ImageBg? = null

    /**
     * Role id; fetchData and requestSetBg return early when it is null or empty.
     */
    var role: String? = null
    var uploadStones: String? = null
    /**
     * Chooses the report label in requestSetBg: 0 gives the official-character label and any other
     * value gives the self-built one.
     */
    var type = 0
    var curType:String? = null
    var publicType : Boolean = false

    // 默认背景
    internal val _defaultList = MutableLiveData<List<ImageBg>>()
    val defaultList: LiveData<List<ImageBg>> = _defaultList

    // 卡片背景
    private val _cardList = MutableLiveData<List<ImageBg>>()
    val cardList: LiveData<List<ImageBg>> = _cardList

    // 相册
    private val _albumList = MutableLiveData<List<ImageBg>>()
    val albumList: LiveData<List<ImageBg>> = _albumList

    // 自己上传的
    internal val _selfList = MutableLiveData<List<ImageBg>>()
    val selfList: LiveData<List<ImageBg>> = _selfList

    // 公开的图片
    internal val _otherList = MutableLiveData<List<ImageBg>>()
    val otherList: LiveData<List<ImageBg>> = _otherList

    internal val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private var _uploadData = MutableLiveData<ImageBg>() //上传成功返回的数据
    val uploadData: LiveData<ImageBg> = _uploadData

    internal val _setBgSuccess = MutableLiveData<Boolean>()
    val setBgSuccess: LiveData<Boolean> = _setBgSuccess







    /**
     * Does nothing for a null or empty id. Errors anywhere in the chain, including parsing and
     * grouping, are only logged, so the lists keep their previous values.
     */
    fun aiGroupBackgroundList(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) {
            return
        }

        getHostApi().aiGroupBackgroundList(aiGroupId)
            .asHttpData<JSONObject>()
            .checkCode()
            .map {
                // The TypeToken keeps the generic type for Gson; the JSON object is turned back
                // into a string and parsed as ImBgBean.
                val type = object : TypeToken<ImBgBean>() {}.type
                GsonUtil.parseObject<ImBgBean>(it.toJSONString(), type)
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { bean ->
                val backgroundList = (bean?.backgroundList ?: emptyList()).filter { bean -> bean.bgTagId != -2 }
                // 按 bgTagId 分组
                val tempL = mutableListOf<ImageBg>()
                val tempC = mutableListOf<ImageBg>()
                val tempA = mutableListOf<ImageBg>()
                backgroundList.forEach { bean ->
                    when (bean.bgTagId) {
                        0 -> {
                            tempL.add(bean)
                        }
                        1 -> {
                            tempC.add(bean)
                        }
                        2 -> {
                            tempA.add(bean)
                        }
                        else -> {}
                    }
                }
                _defaultList.postValue(tempL)
                _cardList.postValue(tempC)
                _albumList.postValue(tempA)
                // 我所有的上传
                val list = bean?.myUploadBackgroundList ?: emptyList()
                _selfList.postValue(list)

                // 我的群聊别人上传的
                val otherList = bean?.upLoadBackgroundList ?: emptyList()
                _otherList.postValue(otherList)

            }
            .catch { e -> LogUtils.i("aiGroupBackgroundList: ${e.message}") }
            .launchIn(viewModelScope)
    }





    /**
     * Uses the same grouping as aiGroupBackgroundList but keys it on the role and goes through
     * netRequest; its error block is empty, so failures leave the lists unchanged.
     */
    fun fetchData() {
        LogUtils.i("角色ID是：$role")
        if (role.isNullOrEmpty()) {
            return
        }
        netRequest<ChooseBgBean> {
            request {
                chatApi.getBackgroundList(role.orEmpty())
            }
            success {
                val backgroundList =
                    it.roleBackgroundList?.filter { bean -> bean.bgTagId != -2 }
                        ?: emptyList()

                // 按 bgTagId 分组
                val tempL = mutableListOf<ImageBg>()
                val tempC = mutableListOf<ImageBg>()
                val tempA = mutableListOf<ImageBg>()
                backgroundList.forEach { bean ->
                    when (bean.bgTagId) {
                        0 -> {
                            tempL.add(bean)
                        }

                        1 -> {
                            tempC.add(bean)
                        }

                        2 -> {
                            tempA.add(bean)
                        }

                        else -> {}
                    }
                }
                _defaultList.postValue(tempL)
                _cardList.postValue(tempC)
                _albumList.postValue(tempA)
                val list = it.myUploadBgList ?: emptyList()
                _selfList.postValue(list)

                val list2 = it.upLoadBackgroundList ?: emptyList()
                _otherList.postValue(list2)
            }
            error {
            }
        }
    }

    /**
     * The request body may carry null values when aiGroupId or curImageBg is null.
     */
    fun setAiGroupBackground(aiGroupId: String?) {
        val map = ArrayMap<String, Any?>()
        map["aiGroupId"] = aiGroupId
        map["backgroundId"] = curImageBg?.backgroundId
        map["imgUrl"] = curImageBg?.imgUrl

        getHostApi().setAiGroupBackground(toRequestBody(map))
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .onStart { _showLoading.value = true }
            .catch { e ->
                ToastUtils.show(e.message)
                _showLoading.value = false
            }
            .map {
                _showLoading.value = false
                curImageBg?.let {
                    _setBgSuccess.postValue(true)
                }
            }.launchIn(viewModelScope)
    }

    fun requestSetBg() {
        if (role.isNullOrEmpty()){
            return
        }
        val bgType = if (type == 0) "官方人物" else "自建人物"
        // The click is reported before the request is sent, whatever its result; a missing
        // background id is reported as an empty string.
        changeBgAnalysis(bgType, curImageBg?.backgroundId ?: "")
        netRequest<Any> {
            request {
                val map = ArrayMap<String, Any?>()
                map["roleIds"] = role
                map["backgroundId"] = curImageBg?.backgroundId
                map["imgUrl"] = curImageBg?.imgUrl
                chatApi.setChatBackground(toRequestBody(map))
            }
            start { _showLoading.postValue(true) }
            success {
                curImageBg?.let {
                    _setBgSuccess.postValue(true)
                }
            }
            error {}
            // Clears the loading flag that start set before the request.
            finish { _showLoading.postValue(false) }
        }
    }

    private fun changeBgAnalysis(bgType: String, bgID: String) {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "change_chat_background",
            "obj_type" to "chat_background",
            "bg_type" to bgType,
            "bg_id" to bgID,
        )
    }



    /**
     * Posts the uploaded background, which may be null, to observers of uploadData.
     */
    fun notifyUploadSuccess(bean: ImageBg?) {
        _uploadData.postValue(bean)
    }




}
