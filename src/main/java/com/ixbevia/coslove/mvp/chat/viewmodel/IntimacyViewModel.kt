/*
 * Fetches intimacy details and the long-memory guide status for a role, and exposes them through
 * LiveData and plain fields. Each request is a flow launched in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.callback.IntimacyCallBack
import com.ixbevia.coslove.http.requester.getChatApi
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * 亲密度和长期记忆
 */
class IntimacyViewModel : ViewModel() {


    val intimacyLd = MutableLiveData<IntimacyInfo>()

    val longMemoryStatusLd = MutableLiveData<Int>()

    /**
     * Background permission state, overwritten from each getIntimacy response. It is false or null
     * until a response arrives.
     */
    var canSetBackground: Boolean? = false
    var setBackgroundMsg: String? = null
    var canDownloadBackground: Boolean? = false
    var downloadBackgroundMsg: String? = null

    fun getIntimacy(role: String?, intimacyCallBack: IntimacyCallBack? = null) {
        // A null role is sent as an empty string. The map stage sits before flowOn, so these
        // fields are written on the IO_COS_LOVE dispatcher, and null data throws in that stage.
        getHostApi().getIntimacy(role ?: "")
            .asHttpData<IntimacyInfo>()
            .map { data ->
                canSetBackground = data.data!!.canSetBackground
                setBackgroundMsg = data.data!!.setBackgroundMsg
                canDownloadBackground = data.data!!.canDownloadBackground
                downloadBackgroundMsg = data.data!!.downloadBackgroundMsg
                data.data
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { IntimacyMapFlow2(it, this, intimacyCallBack) }
            .catch(IntimacyErrorHandler(intimacyCallBack))
            .launchIn(viewModelScope)
    }

    fun getLongMemoryGuideStatus(role: String?) {
        // A null or empty role skips the request and leaves longMemoryStatusLd unchanged.
        if (role.isNullOrEmpty()) return
        // The map stage follows flowOn, so it runs in viewModelScope's context, where setting a
        // LiveData value directly is allowed. Any failure, including a missing userInfo, is only
        // printed.
        getChatApi()
            .getInfoForChat(role)
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { data ->
                longMemoryStatusLd.value = data.getJSONObject("userInfo").getIntValue("guideStatus")
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Publishes -1 as the status when the view model is cleared.
        longMemoryStatusLd.value = -1
    }

}
