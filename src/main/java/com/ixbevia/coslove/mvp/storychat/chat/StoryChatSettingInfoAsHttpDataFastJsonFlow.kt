package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Flow 变换：将 Flow<String>（JSON 字符串）转换为 Flow<BaseHttpData<JSONObject>>。
 *
 * 使用 FastJson 反序列化，负责 BaseHttpData<JSONObject> 的解析。
 *
 * - transform 模式：手动用 FlowCollector.emit() 逐元素发射，
 *   将字符串解析为 BaseHttpData<JSONObject> 后继续传递给下游。
 */
class StoryChatSettingInfoAsHttpDataFastJsonFlow(
    private val source: Flow<String>,
    private val fastJsonSource: Flow<*>  // 保留参数签名，实际未使用
) : Flow<BaseHttpData<JSONObject>> by flow({
    source.collect {
        // The anonymous TypeReference subclass keeps the generic argument, so data is parsed as a
        // JSONObject rather than left untyped; a parse failure propagates out of the flow.
        emit(JSON.parseObject(it, object : TypeReference<BaseHttpData<JSONObject>>() {}.type))
    }
})
