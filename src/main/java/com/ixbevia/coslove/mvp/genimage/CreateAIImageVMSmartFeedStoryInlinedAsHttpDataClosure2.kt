/*
 * Turns each upstream JSON string into one BaseHttpData<GenImgDescBean>, in order, with the parser
 * order reversed from the fastjson-first closure.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAIImageVMSmartFeedStoryInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonSource: Flow<String>,
) : Flow<BaseHttpData<GenImgDescBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<GenImgDescBean>>) {
        upstream.collect { json ->
            // Parses with Gson first and falls back to fastjson when that fails.
            val result = runCatching {
                // Without this parameterized type, Gson could not know that the generic data field
                // should become GenImgDescBean.
                val type = TypeToken.getParameterized(BaseHttpData::class.java, GenImgDescBean::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<GenImgDescBean>>(json, type)
            }.getOrElse {
                val data = BaseHttpData<GenImgDescBean>()
                val obj = JSON.parseObject(json)
                // Missing code or serverTime keys read as 0 on this path.
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                // data is parsed again from its own JSON text. If this fallback also throws, the
                // exception leaves collect and stops the flow.
                data.data = JSON.parseObject(obj.getString("data"), GenImgDescBean::class.java)
                data
            }
            collector.emit(result)
        }
    }
}
