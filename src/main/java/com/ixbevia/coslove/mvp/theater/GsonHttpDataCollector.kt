package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GsonHttpDataCollector(
    private val downstream: FlowCollector<BaseHttpData<NovelDetail>>,
    cancelable: Flow<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // 先用gson解析，失败时改用fastjson
        val result = runCatching {
            // Gson needs the full generic type, because BaseHttpData::class alone loses
            // NovelDetail.
            val httpBaseDataType: Type = TypeToken.getParameterized(BaseHttpData::class.java, NovelDetail::class.java).type
            GsonUtil.getGson()
                .fromJson<BaseHttpData<NovelDetail>>(value, httpBaseDataType)
        }.getOrElse {
            // This runs only after Gson threw, and it rebuilds the result field by field with
            // fastjson.
            val baseHttpData = BaseHttpData<NovelDetail>()
            val json = JSON.parseObject(value)
            baseHttpData.code = json.getIntValue("code")
            baseHttpData.msg = json.getString("msg")
            baseHttpData.serverTime = json.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(json.getString("data"), NovelDetail::class.java)
            baseHttpData
        }
        // A failure in both parsers ends the flow with the fastjson exception.
        downstream.emit(result)
    }
}
