/*
 * Turns each raw JSON string from an upstream flow into a BaseHttpData<AudioTapeDetail> and passes
 * it on to the downstream collector, one result per string. Decoding tries fastjson first and
 * falls back to Gson.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AudioTapeDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioTapeDetailFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<AudioTapeDetail>>,
    private val flow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any exception in the fastjson block switches to Gson, for example malformed text or a
        // "data" field that can't bind to AudioTapeDetail. If Gson also throws, that exception
        // leaves emit.
        collector.emit(runCatching<BaseHttpData<AudioTapeDetail>> {
            BaseHttpData<AudioTapeDetail>().apply {
                val json: JSONObject = JSON.parseObject(value)
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                this.data = JSON.parseObject(json.getString("data"), AudioTapeDetail::class.java)
            }
        }.getOrElse {
            GsonUtil.gson.fromJson<BaseHttpData<AudioTapeDetail>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, AudioTapeDetail::class.java).type
            )
        }
        )
    }
}
