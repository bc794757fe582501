/*
 * Parses each JSON string from upstream into BaseHttpData<NovelDetail> and emits it. FastJson is
 * tried first, reading the fields by hand, and Gson with a parameterized type is the fallback.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchFastJsonFlow(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<NovelDetail>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<NovelDetail>>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // 先用 FastJson 解析，失败时改用 Gson
                runCatching {
                    val result = BaseHttpData<NovelDetail>()
                    // The fields are copied one by one. The data part is turned back into a string
                    // and parsed again as NovelDetail.
                    val root = JSON.parseObject(value)
                    // FastJson's getIntValue and getLongValue return 0 when the key is absent, so
                    // a missing code or serverTime becomes 0 rather than an error.
                    result.code = root.getIntValue("code")
                    result.msg = root.getString("msg")
                    result.serverTime = root.getLongValue("serverTime")
                    val dataJson = root.getString("data")
                    result.data = JSON.parseObject(dataJson, NovelDetail::class.java)
                    result
                }.getOrElse {
                    // Building the generic type at runtime lets Gson fill data as NovelDetail
                    // instead of a generic map.
                    val type = TypeToken.getParameterized(
                        BaseHttpData::class.java, NovelDetail::class.java
                    ).type
                    GsonUtil.gson.fromJson<BaseHttpData<NovelDetail>>(value, type)
                }.let { first ->
                    collector.emit(first)
                }
            }
        })
    }
}
