/*
 * Converts each raw response string into a BaseHttpData whose data is a FastJson JSONObject, then
 * emits it downstream. FastJson builds the envelope field by field. Gson with a runtime
 * parameterized type is the fallback whenever that throws.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each avatar and nickname response with FastJson first, falling back to Gson when that
 * throws.
 */
class AvatarNicknameFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow: Flow<BaseHttpData<JSONObject>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val dataPage: BaseHttpData<JSONObject> = try {
            val root = JSON.parseObject(value)
            BaseHttpData<JSONObject>().apply {
                code = root.getIntValue("code")
                msg = root.getString("msg")
                serverTime = root.getLongValue("serverTime")
                // The nested data is taken out as a string and parsed again into a JSONObject.
                data = JSON.parseObject(root.getString("data"), JSONObject::class.java)
            }
        } catch (e: Throwable) {
            // An exception from this fallback is not caught and reaches whoever collects the flow.
            GsonUtil.getGson().fromJson(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        // Each incoming string leads to exactly one emit when parsing succeeds.
        downstream.emit(dataPage)
    }
}
