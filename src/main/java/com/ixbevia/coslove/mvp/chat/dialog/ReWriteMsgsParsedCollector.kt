/*
 * Turns each raw response string into a typed BaseHttpData<ReWriteInfo>. It tries Gson first and,
 * if Gson throws, rebuilds the same fields by hand with fastjson. It is the first typed step of
 * the rewrite chain.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the response with Gson first and falls back to fastjson when Gson throws.
 */
internal class ReWriteMsgsParsedCollector(val downstream:FlowCollector<BaseHttpData<ReWriteInfo>>,val asHttpDataSource:Flow<*>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val parsed = runCatching {
                // getParameterized keeps the ReWriteInfo type argument at runtime; a plain class
                // token would let Gson leave data untyped.
                val type: java.lang.reflect.Type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    ReWriteInfo::class.java
                ).type
                GsonUtil.gson.fromJson<BaseHttpData<ReWriteInfo>>(value, type)
        }
        // Only parsing runs inside runCatching, so errors thrown by downstream are not swallowed;
        // if fastjson also fails, its exception reaches the collector.
        if (parsed.isFailure) {
            downstream.emit(BaseHttpData<ReWriteInfo>().apply {
                val json = JSON.parseObject(value)
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                // The data field is read back as a string and parsed on its own into ReWriteInfo.
                this.data =
                    JSON.parseObject(json.getString("data"), ReWriteInfo::class.java)
            })

        } else {
            downstream.emit(parsed.getOrThrow())
        }
    }
}
