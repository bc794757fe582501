/*
 * Reads two logging switches from the common-config payload into KvModel, then emits Unit
 * downstream.
 */
package com.ixbevia.coslove

import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel

import kotlinx.coroutines.flow.FlowCollector

class MainVMCommonConfigMapCollector<T> constructor(
    private val unsafeFlow: FlowCollector<Unit>,
    private val key: String
) : FlowCollector<JSONObject?> {

    override suspend fun emit(value: JSONObject?) {
        // Takes the first entry under positions[key]. Its contentObj.config field is itself a JSON
        // string, so it needs a second parse on the next line.
        val config = value!!.getJSONObject("positions")
            .getJSONArray(key)
            .getJSONObject(0)
            .getJSONObject("contentObj")
            .getString("config")
        val logConfig = JSON.parseObject(config).getJSONObject("logConfig")
        Log.i("common_config_android", "logConfig = $logConfig")
        KvModel.enableUploadHttpLog = logConfig.getBooleanValue("enableUploadHttpLog")
        KvModel.enableUploadWhenStart = logConfig.getBooleanValue("enableUploadWhenStart")
        // Unit is emitted only after both flags are stored, so downstream sees the updated values.
        unsafeFlow.emit(Unit)
    }
}
