/*
 * Fetches a share configuration from the server as a string flow, parses it into a
 * BaseHttpData<ChatShareConfig> and passes its QR URL and config to a CallBack. Both public entry
 * points build the same pipeline. The request and parsing run on IO_COS_LOVE through flowOn, a
 * code check drops failed responses, and the callback runs in the caller's lifecycleScope. Parsing
 * tries one JSON library and falls back to the other. In both entry points a failure ends the flow
 * without calling the callback.
 */
package com.ixbevia.coslove.manager

import androidx.lifecycle.LifecycleCoroutineScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.http.requester.RetrofitClient
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object ShareConfigManager {

    /**
     * 检查分享配置
     */
    fun checkForShareConfig(
            lifecycleScope: LifecycleCoroutineScope,
            role: String? = null,
            source: String? = null,
            cb : CallBack
    ) {
        // The request flow is cold: it runs only when launchIn starts collecting, and it is
        // cancelled along with the lifecycleScope.
        val httpStrFlow = RetrofitClient.hostApi.getShareConfig(role, source)
        // flowOn moves the request and parsing upstream onto IO_COS_LOVE, while the checks and the
        // callback below stay on the scope's dispatcher.
        val httpDataFlow: Flow<BaseHttpData<ChatShareConfig>> =
                when (ChatShareConfig::class) {
                    JSONObject::class -> {
                        fastJsonHttpData(httpStrFlow = httpStrFlow)
                    }
                    else -> {
                        gsonHttpData(httpStrFlow = httpStrFlow)
                    }
                }.flowOn(Dispatchers.IO_COS_LOVE)
        // A failure shows its message and cb.finish is never called.
        httpDataFlow.checkCodeOnly()
                .catch(ShareConfigManagerCheckForShareConfigInlinedCheckCodeClosure2())
                .map { cb.finish(it.qrUrl, config = it) }
                .launchIn(lifecycleScope)
    }


    fun getAIGroupShareConfig(lifecycleScope: LifecycleCoroutineScope,
                              cb: CallBack) {
        // This is the same pipeline with no role and source fixed to "chat", but it uses the local
        // checkCodeFlow.
        val httpStrFlow = RetrofitClient.hostApi.getShareConfig(null, "chat")
        val httpDataFlow: Flow<BaseHttpData<ChatShareConfig>> =
                when (ChatShareConfig::class) {
                    JSONObject::class -> {
                        fastJsonHttpData(httpStrFlow = httpStrFlow)
                    }
                    else -> {
                        gsonHttpData(httpStrFlow = httpStrFlow)
                    }
                }.flowOn(Dispatchers.IO_COS_LOVE)
        // checkCodeFlow swallows its errors, so a failed or unparseable response ends collection
        // and cb.finish is not called.
        httpDataFlow.checkCodeFlow()
                .map { cb.finish(it.qrUrl, config = it) }
                .launchIn(lifecycleScope)
    }

    // Parses with fastjson first and falls back to Gson if that fails.
    private fun fastJsonHttpData(httpStrFlow: Flow<String>): Flow<BaseHttpData<ChatShareConfig>> =
            httpStrFlow.map { json ->
                runCatching { parseByFastJson(json) }
                        .getOrElse { parseByGson(json) }
            }

    // Parses with Gson first and falls back to fastjson if that fails.
    private fun gsonHttpData(httpStrFlow: Flow<String>): Flow<BaseHttpData<ChatShareConfig>> =
            httpStrFlow.map { json ->
                runCatching { parseByGson(json) }
                        .getOrElse { parseByFastJson(json) }
            }

    private fun parseByFastJson(json: String): BaseHttpData<ChatShareConfig> {
        val data = BaseHttpData<ChatShareConfig>()
        val obj = JSON.parseObject(json)
        // getIntValue and getLongValue give 0 for missing keys, so a response without "code"
        // passes the code check.
        data.code = obj.getIntValue("code")
        data.msg = obj.getString("msg")
        data.serverTime = obj.getLongValue("serverTime")
        // The data object is read back as text and parsed again to bind it to ChatShareConfig.
        // Malformed JSON throws, which sends the caller to its fallback.
        data.data = JSON.parseObject(obj.getString("data"), ChatShareConfig::class.java)
        return data
    }

    private fun parseByGson(json: String): BaseHttpData<ChatShareConfig> {
        // getParameterized keeps the ChatShareConfig type argument, so Gson fills data with that
        // class.
        val type = TypeToken.getParameterized(BaseHttpData::class.java, ChatShareConfig::class.java).type
        return GsonUtil.gson.fromJson(json, type)
    }

    // Fails on a non-zero code unless the message says success, then unwraps the data.
    private fun Flow<BaseHttpData<ChatShareConfig>>.checkCodeFlow(): Flow<ChatShareConfig> =
            map {
                // Example: code 0 passes, and code 3 passes only if msg equals the fixed string.
                // Otherwise the throw is caught at the end and the flow completes without
                // emitting.
                if (it.code != 0 && it.msg != "\u6210\u529f") {
                    throw IllegalArgumentException(if (it.msg == "\u6210\u529f") "" else it.msg)
                }
                it.data
            }.catch { }

    interface CallBack{
        /**
         * qrUrl is passed apart from the config it was read from; config defaults to null.
         */
        fun finish(qrUrl:String?,config: ChatShareConfig? = null)
    }
}
