/*
 * Reads the logConfig block from the config string of the first entry under the given ad position,
 * then stores its two log-upload switches in KvModel.
 */
package com.ixbevia.coslove

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel

/**
 * 广告位下发的通用配置
 */
object AdvertiseData {

    fun advertise(json: JSONObject, position: String) {
        // A missing key or an empty array on this path throws out of advertise; only an absent
        // logConfig ends it quietly on the next step.
        val config = json.getJSONObject("positions")
            .getJSONArray(position)
            .getJSONObject(0)
            .getJSONObject("contentObj")
            .getString("config")
        val logConfig = JSON.parseObject(config)?.getJSONObject("logConfig") ?: return
        Log.i(position, "logConfig = $logConfig")
        // getBooleanValue gives false for a missing key, so an absent switch turns that upload
        // off.
        KvModel.enableUploadHttpLog = logConfig.getBooleanValue("enableUploadHttpLog")
        KvModel.enableUploadWhenStart = logConfig.getBooleanValue("enableUploadWhenStart")
    }
}
