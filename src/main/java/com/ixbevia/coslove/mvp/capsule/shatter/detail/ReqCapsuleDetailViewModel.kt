/*
 * Loads a capsule's detail through hostApi and posts it to detailLd, or an error message to
 * detailErrorLd. queryDetail parses the response's "capsuleDto", maps it into a pair on
 * IO_COS_LOVE, then either posts it or hands it to reqAiGroupDetail. Both flows run in
 * viewModelScope.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * 碎片胶囊详情
 */
class ReqCapsuleDetailViewModel : ViewModel() {

    companion object {
        const val TAG = "ReqCapsuleDetailViewModel"
    }

    val detailLd = MutableLiveData<Pair<DetailCommon, CapsuleDetail>>()

    val detailErrorLd = MutableLiveData<String>()

    fun queryDetail(capsuleId: String?) {
        // A null capsuleId is still requested, as an empty string.
        hostApi.memoryCapsuleDetail(capsuleId ?: "")
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map {
                JSON.parseObject(it?.getString("capsuleDto"))
            }.let { ReqCapsuleDetailViewModelQueryDetailInlinedMapClosure(it) }
            .let { ReqCapsuleDetailViewModelQueryDetailInlinedMapClosure2(it) }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                // This catch sits before the last map, so it covers request, code check and
                // parsing failures but not errors raised while posting.
                it.printStackTrace()
                detailErrorLd.value = it.message
            }.map {
                // AI 生成的胶囊需要再取一次群信息
                val aiGroupId = it.second.aiGroupChats.getOrNull(0)?.aiGroupId
                // Only the first AI group chat is checked; an empty list gives null and posts
                // directly.
                if (aiGroupId.isNullOrEmpty()) {
                    detailLd.value = it
                } else {
                    reqAiGroupDetail(aiGroupId, it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * 如果是AI生成的碎片胶囊，要请求接口获取AI群信息
     */
    internal fun reqAiGroupDetail(
        aiGroupId: String,
        detail: Pair<DetailCommon, CapsuleDetail>
    ) {
        hostApi.getAiGroupInfo(aiGroupId)
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // The group info itself is unused; its request only delays posting the detail.
                detailLd.value = detail
            }.catch {
                it.printStackTrace()
                // A failed group request still posts the detail and leaves detailErrorLd
                // untouched.
                detailLd.value = detail
            }.launchIn(viewModelScope)
    }

}
