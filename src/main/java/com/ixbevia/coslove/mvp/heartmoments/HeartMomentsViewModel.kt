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

/**
 * Both LiveData fields are assigned with value inside flows collected in viewModelScope, which
 * runs on the main dispatcher, so these assignments happen on the main thread.
 */
class HeartMomentsViewModel : ViewModel() {
    val urgeLd = MutableLiveData<NovelUrgeInfo>()
    val rewardLd = MutableLiveData<Boolean>()
    fun novelUrgeInfo(novelId: String,isUpdate: Boolean) {
        hostApi.novelUrgeInfo(novelId).asHttpData<NovelUrgeInfo>().checkCode().map {
            // urgeLd is updated before the null check, so observers also receive a null result.
            urgeLd.value = it
            it?.run {
                if (isUpdate){
                    // The reward post runs only when isUpdate is true and the info is non-null. It
                    // is launched as a separate flow, so its result reaches rewardLd independently
                    // of the outer flow.
                    hostApi.postUpdateReward(toRequestBody("rewardId" to it.rewardId)).asHttpData<JSONObject>().checkCode()
                        .map {
                            rewardLd.value = true
                        }.launchIn(this@HeartMomentsViewModel.viewModelScope)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun sendReward(itemId: String,sourceId: String, num: Int) {
        hostApi.sendReward(ArrayMap<String, String>().also {
            it["itemId"] = itemId
            it["num"] = "1"
            it["source"] = "novel"
            it["sourceId"] = sourceId
        }.toRequestBody()).asHttpData<JSONObject>().checkCode().map {
            rewardLd.value = true
        }.launchIn(viewModelScope)
    }
}
