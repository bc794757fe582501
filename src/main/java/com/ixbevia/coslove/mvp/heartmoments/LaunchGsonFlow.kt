/*
 * Parses each JSON string from upstream into BaseHttpData<NovelDetail> and emits it. Gson with a
 * parameterized type is tried first, and FastJson, reading the fields by hand, is the fallback.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchGsonFlow(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<NovelDetail>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<NovelDetail>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // 先用 Gson 解析，失败时改用 FastJson
                runCatching {
                    // Building the generic type at runtime lets Gson fill data as NovelDetail
                    // instead of a generic map.
                    val type = TypeToken.getParameterized(
                        BaseHttpData::class.java, NovelDetail::class.java
                    ).type
                    GsonUtil.gson.fromJson<BaseHttpData<NovelDetail>>(value, type)
                }.getOrElse {
                    val result = BaseHttpData<NovelDetail>()
                    // The fields are copied one by one. The data part is turned back into a string
                    // and parsed again as NovelDetail.
                    val root = JSON.parseObject(value)
                    // FastJson's getIntValue and getLongValue return 0 when the key is absent, so
                    // a missing code or serverTime becomes 0.
                    result.code = root.getIntValue("code")
                    result.msg = root.getString("msg")
                    result.serverTime = root.getLongValue("serverTime")
                    val dataJson = root.getString("data")
                    result.data = JSON.parseObject(dataJson, NovelDetail::class.java)
                    result
                }.let { second ->
                    collector.emit(second)
                }
            }
        })
    }
}
