/*
 * Sends a one-time channel activation report for each device OAID. report() returns early when
 * there is no OAID or the stored first-open flag for it is already false; otherwise it saves the
 * activation time, clears the flag and posts an empty body to the startup call. The response
 * string flow is wrapped in GsonFlow or FastJsonFlow, which parse each string into
 * BaseHttpData<JSONObject> with one JSON library and fall back to the other. The flow runs
 * upstream on IO_COS_LOVE and is launched in a new MainScope.
 */
package com.ixbevia.coslove.manager.report.devicereport

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.OaidManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import org.json.JSONObject

/**
 * <pre>
 * desc   : 渠道激活上报
</pre> *
 */
object DeviceChannelReport {
    private const val TAG = "DeviceChannelReport"
    /**
     * 渠道激活上报
     */
    fun report() {
        // runCatching is inline, so the returns below leave report() itself. Exceptions from the
        // OAID lookup, storage or request setup are logged here rather than thrown to the caller.
        runCatching {
            val oaid = OaidManager.getOAID()
            if (oaid.isEmpty()){
                KLog.i(TAG, "找不到 OAID")
                return
            }
            //非第一次打开app,不上报激活
            if(KvModel.isFirstOpenApp[oaid]==false){
                KLog.i(TAG, "非首次打开App，不上报激活")
                return
            }
            // Both values are stored before the request is sent, so a later call with the same
            // OAID returns early even if this request fails.
            KvModel.appActivateTime.set(oaid, System.currentTimeMillis())
            KvModel.isFirstOpenApp[oaid] = false
            val body = ArrayMap<String, Any?>()
            val response = getHostApi().startup(body.toRequestBody())
            // Choose the primary parser by target type; the other one serves as fallback
            val httpData: Flow<BaseHttpData<JSONObject>> =
                if (JSONObject::class is com.alibaba.fastjson.JSONObject) {
                    FastJsonFlow(response, response)
                } else {
                    GsonFlow(response, response)
                }
            // launchIn returns at once and parsing happens asynchronously. An error that both
            // parsers fail on reaches catch, which only prints it.
            httpData
                .flowOn(Dispatchers.IO_COS_LOVE)
                .catch {
                    it.printStackTrace()
                }
                .launchIn(MainScope())
        }.onFailure {
            it.printStackTrace()
            KLog.i(TAG, "发生crash =${it.message}")
        }
    }

    /**
     * Each upstream string goes to a GsonCollector, which emits the parsed result to the given
     * collector.
     */
    class GsonFlow(private val upstream: Flow<String>, private val asHttpDataGson: Flow<String>) :
        Flow<BaseHttpData<JSONObject>> {
        override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
            upstream.collect(GsonCollector(collector, asHttpDataGson))
        }
    }

    private class GsonCollector(
        private val downstream: FlowCollector<com.ixbevia.lib.common.bean.BaseHttpData<JSONObject>>,
        private val asHttpDataGson: Flow<String>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Gson is tried first, using the runtime type BaseHttpData<JSONObject>. If it throws,
            // fastjson reads the fields one by one: a missing code or serverTime becomes 0, and
            // data is parsed from its string form. An exception from this fallback leaves emit and
            // ends the flow.
            val base = value.runCatching {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                )
            }.getOrElse {
                val baseFastJson=BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(value)
                baseFastJson.code = jsonObject.getIntValue("code")
                baseFastJson.msg = jsonObject.getString("msg")
                baseFastJson.serverTime = jsonObject.getLongValue("serverTime")
                baseFastJson.data =
                    JSON.parseObject(jsonObject.getString("data"), org.json.JSONObject::class.java)
                baseFastJson
            }
            downstream.emit(base)
        }
    }

    /**
     * Wired like GsonFlow, but it uses FastJsonCollector, which tries the parsers in the reverse
     * order.
     */
    class FastJsonFlow(private val upstream: Flow<String>, private val asHttpDataFastJson: Flow<String>) :
        Flow<BaseHttpData<JSONObject>> {
        override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
            upstream.collect(FastJsonCollector(collector, asHttpDataFastJson))
        }
    }

    private class FastJsonCollector(
        private val downstream: FlowCollector<com.ixbevia.lib.common.bean.BaseHttpData<JSONObject>>,
        private val asHttpDataFastJson: Flow<String>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The fastjson field copy runs first. If it throws, Gson parses the whole string, and
            // a Gson failure propagates out of collect.
            val base = value.runCatching {
                val baseGson=BaseHttpData<JSONObject>()
                val jsonObject = JSON.parseObject(value)
                baseGson.code = jsonObject.getIntValue("code")
                baseGson.msg = jsonObject.getString("msg")
                baseGson.serverTime = jsonObject.getLongValue("serverTime")
                baseGson.data =
                    JSON.parseObject(jsonObject.getString("data"), org.json.JSONObject::class.java)
                baseGson
            }.getOrElse {
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value,
                    TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                )
            }
            downstream.emit(base)
        }
    }
}
