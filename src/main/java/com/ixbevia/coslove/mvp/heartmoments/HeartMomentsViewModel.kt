/*
 * Runs two host API requests as flows collected in viewModelScope, so they stop when the ViewModel
 * is cleared, and publishes their results through LiveData that the screen observes: urge info to
 * urgeLd and a reward flag to rewardLd.
 */
package com.ixbevia.coslove.mvp.heartmoments

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.NovelUrgeInfo
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class HeartMomentsViewModel : ViewModel() {
    val urgeLd = MutableLiveData<NovelUrgeInfo>()
    val rewardLd = MutableLiveData<Boolean>()
    fun novelUrgeInfo(novelId: String,isUpdate: Boolean) {
        hostApi.novelUrgeInfo(novelId).asHttpData<NovelUrgeInfo>().checkCode().map {
            // The flag tells the observer a refresh after urging, which only rewrites the texts.
            it?.isUpdate = isUpdate
            // The map step runs in the collecting coroutine, which uses viewModelScope's
            // main-thread context, so the value can be set directly rather than posted.
            urgeLd.value = it
        }.launchIn(viewModelScope)
    }

    fun sendReward(itemId: String,sourceId: String, num: Int) {
        // The body is built from four string fields in an ArrayMap.
        hostApi.sendReward(ArrayMap<String, String>().also {
            it["itemId"] = itemId
            it["num"] = "1"
            it["source"] = "novel"
            it["sourceId"] = sourceId
        }.toRequestBody()).asHttpData<JSONObject>().checkCode().map {
            // The returned JSON is not read; observers only receive true.
            rewardLd.value = true
        }.launchIn(viewModelScope)
    }
}
