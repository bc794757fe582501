/*
 * Loads the capsule gem choice, submits a memory-capsule creation request and fetches a story's
 * details, publishing each result through LiveData for the screen to observe. Each request is a
 * flow launched in viewModelScope, so it stops when the ViewModel is cleared. Observers of
 * createCapsuleLd must treat null as a failed creation.
 */
package com.ixbevia.coslove.mvp.capsule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.bean.TheaterSimpleInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.comm.CommentResponse
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class CreateCapsuleViewModel : ViewModel() {

    private val commentResponse = CommentResponse()
    //胶囊宝石选择结果
    val stoneLd = MutableLiveData<StoneInfo>()
    //胶囊创建的结果
    val createCapsuleLd = MutableLiveData<String?>()
    //胶囊数据
    var theaterSimpleInfoLd = MutableLiveData<TheaterSimpleInfo>()
    /**
     * Publicly readable, but assignable only from code in the same module.
     */
    var sourceOnline = true
        internal set

    fun requestStoneInfo() {
        // The map is used only for its side effect; with no flowOn, the value is set on
        // viewModelScope's main dispatcher, which setValue requires.
        commentResponse.requestStoneInfo().map {
            stoneLd.value = it
        }.launchIn(viewModelScope)
    }

    fun createMemoryCapsule(
        role: String,
        title: String,
        type: Int,
        anonymousStatus: Int,
        description: String,
        sourceId: String,
        sourceType: Int,
        coverList: List<ChatMsgInfo>,
        allList: List<ChatMsgInfo>
    ) {
        commentResponse.createMemoryCapsule(
            role,
            title,
            type,
            anonymousStatus,
            description,
            sourceId,
            sourceType,
            coverList,
            allList
        ).map {
            // A non-zero code counts as a server error: the message is shown, null is posted, and
            // return@map leaves only this lambda.
            if (it.code != 0) {    //错误
                ToastUtils.show(it.msg)
                createCapsuleLd.value = null
                return@map
            }
            // If data is null, the !! throws, and the catch below then posts null just as for a
            // server error.
            val jsonObj: JSONObject = it.data!!
            val capsuleId = jsonObj.getString("id")
            createCapsuleLd.value = capsuleId
        }.catch {
            it.printStackTrace()
            createCapsuleLd.value = null
        }.launchIn(viewModelScope)
    }

    fun getCreateInfo(role: String?, sourceId: String?, sourceType: String) {
        // A null or empty role skips the request entirely; a null sourceId is sent as an empty
        // string.
        if(role.isNullOrEmpty()){
            return
        }
        getHostApi().storyDetail(sourceId?:"")
            .map {
                // Parse with Gson first, fall back to fastjson when that fails
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                // If Gson throws, fastjson rebuilds the wrapper by hand, copying code, msg and
                // serverTime and parsing the data field again as its own object.
                runCatching {
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(it, type)
                }.getOrElse { e ->
                    val data = BaseHttpData<JSONObject>()
                    val json = JSON.parseObject(it)
                    data.code = json.getIntValue("code")
                    data.msg = json.getString("msg")
                    data.serverTime = json.getLongValue("serverTime")
                    data.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                    data
                }
            }
            .checkCode()
            .map {
                // postValue is needed because flowOn below moves this step to the IO dispatcher;
                // null data posts null.
                theaterSimpleInfoLd.postValue(it?.toJavaObject(TheaterSimpleInfo::class.java))
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                // Placed after flowOn, this catch covers parsing, checkCode and mapping failures;
                // they are only printed, and no LiveData changes.
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }
}
