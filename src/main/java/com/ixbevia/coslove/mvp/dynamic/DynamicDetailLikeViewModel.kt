/*
 * Sends a like or unlike request for a piece of content or one of its comments, parses the raw
 * JSON reply into a BaseHttpData<String>, and reduces it to the data string or an error. The
 * request and parsing run on the IO_COS_LOVE dispatcher. Any failure upstream is caught, its
 * message shown as a toast and its stack trace printed. The resulting flow is passed with this
 * view model and isLike to DynamicDetailLikeViewModelLikeDetailInlinedMapClosure and collected in
 * viewModelScope, so each call starts its own collection that ends when the view model is cleared.
 */
package com.ixbevia.coslove.mvp.dynamic

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class DynamicDetailLikeViewModel : ViewModel() {
    val likeDetailLd = MutableLiveData<Boolean>()
    /**
     * isLike picks storyDetailLke or storyDetailUnLke, and module, sourceId and type always go
     * into the body.
     */
    fun likeDetail(isLike: Boolean, module: Int, sourceId: String, type: Int, commentId: String? = null) {
        val map = ArrayMap<String, Any>().apply {
            put("module", module)
            put("sourceId", sourceId)
            put("type", type)
            // Null and "" are treated alike, so either sends a body with no commentId key.
            if (commentId.isNullOrEmpty().not()) {
                put("commentId", commentId!!)
            }
        }
        // Both endpoints get the same map as a request body and emit the raw reply as a String.
        val flow = if (isLike) hostApi.storyDetailLke(map.toRequestBody()) else hostApi.storyDetailUnLke(map.toRequestBody())
        // fastjson is tried first only when the payload class is a JSONObject, otherwise Gson; each falls back to the other
        val httpDataFlow: Flow<BaseHttpData<String>> = if (String::class is JSONObject) {
            flow.map { json ->
                runCatching {
                    val dataJSONObject = JSON.parseObject(json)
                    BaseHttpData<String>().also { temp ->
                        temp.code = dataJSONObject.getIntValue("code")
                        temp.msg = dataJSONObject.getString("msg")
                        temp.serverTime = dataJSONObject.getLongValue("serverTime")
                        temp.data =
                            JSON.parseObject(dataJSONObject.getString("data"), String::class.java)
                    }
                }.getOrElse {
                    val httpDataType = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    GsonUtil.gson.fromJson<Any>(json, httpDataType) as BaseHttpData<String>
                }
            }
        } else {
            flow.map { json ->
                runCatching {
                    // If Gson throws while reading BaseHttpData<String>, the fastjson fallback
                    // builds the envelope one field at a time.
                    val httpDataType = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                    GsonUtil.gson.fromJson<Any>(json, httpDataType) as BaseHttpData<String>
                }.getOrElse {
                    val dataJSONObject = JSON.parseObject(json)
                    BaseHttpData<String>().also { temp ->
                        temp.code = dataJSONObject.getIntValue("code")
                        temp.msg = dataJSONObject.getString("msg")
                        temp.serverTime = dataJSONObject.getLongValue("serverTime")
                        temp.data =
                            JSON.parseObject(dataJSONObject.getString("data"), String::class.java)
                    }
                }
            }
        }
        DynamicDetailLikeViewModelLikeDetailInlinedMapClosure(
            httpDataFlow.flowOn(Dispatchers.IO_COS_LOVE).map {
                // Code 0 emits data. Code 5 with msg "成功" also emits data. Code 5 with msg "bad"
                // throws IllegalArgumentException("bad") into the catch below.
                when (it.code) {
                    0 -> it.data
                    else -> {
                        if (it.msg == "成功") {
                            it.data
                        } else {
                            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
                        }
                    }
                }
            }.catch { e ->
                e.message.run {
                    // A null or empty message shows no toast, and after the catch the flow
                    // completes without emitting.
                    if (this.isNullOrEmpty().not()) {
                        ToastUtils.show(this@run)
                    }
                }
                e.printStackTrace()
            },
            this,
            isLike
        ).launchIn(viewModelScope)
    }

}
