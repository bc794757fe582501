/*
 * Loads a story's detail from the host API and publishes it to detailLd. The raw response string
 * passes through asHttpData, which builds a BaseHttpData envelope, then through checkCode, which
 * unwraps data or throws, then through a fastjson mapping into StoryChatDetailInfo. The catch
 * block handles any error raised while the flow runs: it shows a toast and ends the flow, so
 * detailLd is left unchanged. The upstream steps run on IO_COS_LOVE, and only the final LiveData
 * write runs in viewModelScope.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class StoryDetailViewModel : ViewModel() {

    /**
     * Gets a value only when a response parses and passes checkCode.
     */
    val detailLd = MutableLiveData<StoryChatDetailInfo>()

    /**
     * Each call starts a new collection, which is cancelled when the ViewModel is cleared.
     * Repeated calls are not deduplicated.
     */
    fun getStoryDetail(storyId: String) {
        getHostApi().getStoryChatDetail(storyId)
            .asHttpData<JSONObject>()
            .checkCode()
            .map { JSON.parseObject(it.toJSONString(), StoryChatDetailInfo::class.java) }
            .catch { caught ->
                caught.message?.let {
                    // Non-empty messages are shown as a toast, including the server message that
                    // checkCode throws.
                    if (it.isNotEmpty())
                        ToastUtils.show(it)
                }
                caught.printStackTrace()
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { detailLd.value = it }.launchIn(viewModelScope)
    }
}

// Parses the response with one JSON library and falls back to the other one on failure.
private inline fun <reified T> Flow<String>.asHttpData(): Flow<BaseHttpData<T>> = object : Flow<BaseHttpData<T>> {
    // T::class sets the parsing order. For JSONObject, fastjson is tried first and Gson is the
    // fallback; for any other T, Gson is tried first. If the fallback also throws, the exception
    // leaves collect and reaches the caller's catch.
    override suspend fun collect(collector: FlowCollector<BaseHttpData<T>>) = when (T::class) {
        JSONObject::class -> this@asHttpData.collect { json ->
            collector.emit(json
                .runCatching { JSON.parseObject(json) }
                .mapCatching { BaseHttpData<T>().apply {
                        this.code = it.getIntValue("code")
                        this.msg = it.getString("msg")
                        this.serverTime = it.getLongValue("serverTime")
                        // The data field is read back as a string and parsed a second time into T.
                        this.data = JSON.parseObject(
                            it.getString("data"), T::class.java)
                    }
                }.getOrElse<BaseHttpData<T>, BaseHttpData<T>> {
                    // getParameterized builds the runtime type BaseHttpData<T>, so Gson fills data
                    // as T; this relies on T being reified.
                    val reified = TypeToken.getParameterized(BaseHttpData::class.java, T::class.java)
                        .type
                    GsonUtil.gson.fromJson(json, reified)
                })
        }
        else -> this@asHttpData.collect { json ->
            collector.emit(json
                .runCatching<String, BaseHttpData<T>> {
                    val reified = TypeToken.getParameterized(BaseHttpData::class.java, T::class.java)
                        .type
                    GsonUtil.gson.fromJson(json, reified)
                }.getOrElse {
                    JSON.parseObject(json).run {
                        BaseHttpData<T>().apply {
                            this.code = this@run.getIntValue("code")
                            this.msg = this@run.getString("msg")
                            this.serverTime = this@run.getLongValue("serverTime")
                            this.data = JSON.parseObject(
                                this@run.getString("data"), T::class.java)
                        }
                    }
                })
        }
    }
}

private fun Flow<BaseHttpData<JSONObject>>.checkCode(): Flow<JSONObject> = object : Flow<JSONObject> {
    // Each envelope is checked as it arrives, and the first failing one throws and stops
    // collection.
    override suspend fun collect(collector: FlowCollector<JSONObject>) = this@checkCode.collect {
        when {
            // A response counts as a success when code is 0, or when msg equals this literal
            // whatever the code is.
            it.code == 0 || it.msg == "成功" -> {
                collector.emit(it.data)
            }
            else -> {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
        }
    }
}
