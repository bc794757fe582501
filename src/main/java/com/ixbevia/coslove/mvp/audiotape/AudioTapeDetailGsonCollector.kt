/*
 * Decodes each upstream JSON string into a BaseHttpData<AudioTapeDetail> for the downstream
 * collector, in the reverse order of the fastjson-first collector. Gson runs first, and only if it
 * throws is the response rebuilt field by field with fastjson.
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

class AudioTapeDetailGsonCollector(
    private val collector: FlowCollector<BaseHttpData<AudioTapeDetail>>,
    private val flow: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            kotlin.runCatching<BaseHttpData<AudioTapeDetail>> {
                GsonUtil.gson.fromJson(
                    value,
                    TypeToken.getParameterized(BaseHttpData::class.java, AudioTapeDetail::class.java).type
                )
            }.getOrElse {
                BaseHttpData<AudioTapeDetail>().apply {
                    val json: JSONObject = JSON.parseObject(value)
                    // An absent "code" or "serverTime" reads as 0. A fastjson failure here
                    // propagates out of emit.
                    this.code = json.getIntValue("code")
                    this.msg = json.getString("msg")
                    this.serverTime = json.getLongValue("serverTime")
                    this.data =
                        JSON.parseObject(json.getString("data"), AudioTapeDetail::class.java)
                }

            }
        )
    }
}
