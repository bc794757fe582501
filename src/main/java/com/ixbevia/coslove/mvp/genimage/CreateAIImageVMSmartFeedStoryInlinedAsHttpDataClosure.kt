/*
 * Turns each JSON string from the upstream flow into one BaseHttpData<GenImgDescBean>, emitted in
 * upstream order. Parsing runs lazily inside collect, and an exception from the fallback parser
 * ends collection.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAIImageVMSmartFeedStoryInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val fastJsonSource: Flow<String>,
) : Flow<BaseHttpData<GenImgDescBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<GenImgDescBean>>) {
        upstream.collect { json ->
            // Parses with fastjson first and falls back to Gson when that fails.
            val result = runCatching {
                val data = BaseHttpData<GenImgDescBean>()
                val obj = JSON.parseObject(json)
                // getIntValue and getLongValue give 0 for a missing key, so an absent code or
                // serverTime reads as 0.
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                // The data object is read back as JSON text and parsed a second time into
                // GenImgDescBean.
                data.data = JSON.parseObject(obj.getString("data"), GenImgDescBean::class.java)
                data
            }.getOrElse {
                // The parameterized type makes Gson build GenImgDescBean for the generic data
                // field instead of a generic map.
                val type = TypeToken.getParameterized(BaseHttpData::class.java, GenImgDescBean::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<GenImgDescBean>>(json, type)
            }
            collector.emit(result)
        }
    }
}
