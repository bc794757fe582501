package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each raw response string into a BaseHttpData<String> and passes it on; gsonFlow is held
 * but never read here.
 */
class LikeReplyHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gson first, fastjson as fallback when Gson fails
        val data = kotlin.runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            )
        }.getOrElse {
            BaseHttpData<String>().apply {
                JSON.parseObject(value).run {
                    code = getIntValue("code")
                    msg = getString("msg")
                    serverTime = getLongValue("serverTime")
                    // The "data" field's text is parsed again as a String.
                    data = JSON.parseObject(getString("data"), String::class.java)
                }
            }
        }
        collector.emit(data)
    }
}
