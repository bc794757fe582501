/*
 * Decodes each raw response string into a BaseHttpData<NovelDetail> and emits one result
 * downstream. Any exception in the fastjson branch, such as malformed text, sends the same string
 * to Gson. An exception from Gson is not caught and escapes emit.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastJsonHttpDataCollector(private val downstream: FlowCollector<BaseHttpData<NovelDetail>>, cancelable: Flow<*>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // 先用fastjson解析，失败时改用gson
        val result = runCatching {
            val baseHttpData = BaseHttpData<NovelDetail>()
            val json = JSON.parseObject(value)
            // getIntValue and getLongValue yield 0 when the key is absent, so a reply without code
            // reads as code 0, which CheckCodeCollector accepts as success.
            baseHttpData.code = json.getIntValue("code")
            baseHttpData.msg = json.getString("msg")
            baseHttpData.serverTime = json.getLongValue("serverTime")
            // getString turns the data object back into JSON text, which is then parsed a second
            // time into NovelDetail.
            baseHttpData.data = JSON.parseObject(json.getString("data"), NovelDetail::class.java)
            baseHttpData
        }.getOrElse {
            val httpBaseDataType: Type = TypeToken.getParameterized(BaseHttpData::class.java, NovelDetail::class.java).type
            GsonUtil.getGson()
                .fromJson<BaseHttpData<NovelDetail>>(value, httpBaseDataType)
        }
        downstream.emit(result)
    }

}
