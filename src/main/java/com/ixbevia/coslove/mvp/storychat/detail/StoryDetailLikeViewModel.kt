/*
 * Sends a like or unlike request for a story item and reports success through a LiveData.
 * likeDetail builds the parameters and picks the endpoint. It parses the JSON reply on
 * IO_COS_LOVE, falling back to fastjson when Gson fails, then checks the reply code. Errors become
 * a toast and end the flow; only a reply that passes the check posts to likeDetailLd, and
 * collection runs in viewModelScope.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class StoryDetailLikeViewModel : ViewModel() {
    /**
     * Holds the isLike value of the last request that passed the check; failed requests post
     * nothing here.
     */
    val likeDetailLd = MutableLiveData<Boolean>()

    fun likeDetail(
        isLike: Boolean,
        module: Int,
        sourceId: String?,
        type: Int,
        commentId: String? = null
    ) {
        val params = ArrayMap<String, Any?>()
        params["module"] = module
        params["sourceId"] = sourceId
        params["type"] = type
        // A null or empty commentId leaves the key out of the body instead of sending an empty
        // value.
        if (!commentId.isNullOrEmpty()) {
            params["commentId"] = commentId
        }
        (
            if (isLike) {
                hostApi.storyDetailLke(params.toRequestBody())
            } else {
                hostApi.storyDetailUnLke(params.toRequestBody())
            }
        ).map { json ->
            runCatching {
                GsonUtil.gson.fromJson<BaseHttpData<String>>(
                    json,
                    TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                )
            }.getOrElse {
                // Gson could not parse the response, fall back to fastjson
                val obj = JSON.parseObject(json)
                BaseHttpData<String>().apply {
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    // The data field is read as a raw string and parsed again by fastjson as a
                    // String.
                    data = JSON.parseObject(obj.getString("data"), String::class.java)
                }
            }
        }.flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // a non-zero code is only accepted when the message reports success
                if (it.code != 0 && it.msg != "\u6210\u529f") {
                    throw IllegalArgumentException(if (it.msg == "\u6210\u529f") "" else it.msg)
                }
                it.data
            }
            .catch {
                // Errors with no message are only printed. Because catch emits nothing, the map
                // below never runs after a failure.
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                it.printStackTrace()
            }
            .map {
                // Posts the requested direction, not the reply data; for example, a successful
                // unlike posts false.
                likeDetailLd.postValue(isLike)
            }
            .launchIn(viewModelScope)
    }
}
