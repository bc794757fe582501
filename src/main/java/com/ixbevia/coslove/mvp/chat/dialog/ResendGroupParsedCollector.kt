/*
 * Parses each raw response string into BaseHttpData<ReWriteInfo> for the group-resend path. It
 * tries fastjson first, filling code, msg, serverTime and data by hand. Only if that throws does
 * it retry the whole string with Gson and a runtime-built generic type.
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
 * Parses the response with fastjson first and falls back to Gson when fastjson throws.
 */
internal class ResendGroupParsedCollector(val downstream:FlowCollector<BaseHttpData<ReWriteInfo>>,val asHttpDataSource:Flow<*>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val parsed = try {
                BaseHttpData<ReWriteInfo>().apply {
                    val json = JSON.parseObject(value)
                    this.code = json.getIntValue("code")
                    this.msg = json.getString("msg")
                    this.serverTime = json.getLongValue("serverTime")
                    // The nested data is read out as a string and parsed again into ReWriteInfo.
                    this.data = JSON.parseObject(json.getString("data"), ReWriteInfo::class.java)
                }

            } catch (ignored: Throwable) {
                // Any fastjson failure becomes null, and null selects the Gson retry below.
                null
            }
        // The Gson call sits outside the try, so a string that neither parser accepts throws to
        // the collector.
        if (parsed == null) {
            downstream.emit(
                GsonUtil.gson.fromJson(
                    value,
                    TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        ReWriteInfo::class.java
                    ).type
                )
            )

        } else {
            // The emit stays outside the try, so an exception from downstream is not mistaken for
            // a parse failure.
            downstream.emit(parsed)
        }
    }
}
