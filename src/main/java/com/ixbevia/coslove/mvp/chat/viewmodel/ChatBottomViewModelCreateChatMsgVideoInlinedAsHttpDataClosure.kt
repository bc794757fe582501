/*
 * Turns a flow of raw JSON strings into a flow of BaseHttpData<JSONObject>, one result for each
 * string in order. Each string is parsed field by field with fastjson first, and with Gson only if
 * that throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateChatMsgVideoInlinedAsHttpDataClosure(private val thisUnsafeTransform: Flow<String>, private val thisAsHttpDataFastJson: Flow<String>): Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        thisUnsafeTransform.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(runCatching {
                    BaseHttpData<JSONObject>().also { response ->
                        val json = JSON.parseObject(value)
                        // fastjson's getIntValue and getLongValue give 0 for an absent key, so a
                        // body with no code field reads as code 0.
                        response.code = json.getIntValue("code")
                        response.msg = json.getString("msg")
                        response.serverTime = json.getLongValue("serverTime")
                        // data is read as text and parsed again, so an embedded object and a
                        // string holding an object both become a JSONObject.
                        response.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
                    }

                }.getOrElse {

                    // Any exception above, such as a data field that is not an object, lands here;
                    // if Gson also throws, that exception escapes collect.
                    GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
                })
            }
        })
    }
}
