/*
 * Converts each upstream JSONObject into a GroupNotice and forwards it downstream;
 * WorldMsgViewModelRequestPublicNoticeInlinedMapClosure creates a new one of these for every
 * collection.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.GroupNotice
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class GroupNoticeParseCollector(
    private val collector: FlowCollector<GroupNotice>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other value type fails this cast with a ClassCastException before either parser
        // runs.
        val target = (value as JSONObject).toJSONString()
        // Parse with Gson, falling back to FastJson if Gson fails
        val noticeLd = try {
            GsonUtil.gson.fromJson(target, GroupNotice::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            // An exception thrown here is not caught, so it propagates to whoever collects the
            // flow.
            JSON.parseObject(
                target,
                GroupNotice::class.java
            ).also {
                KLog.i("fromJson", "换成 FastJson 解析 = $it")
            }
        }
        collector.emit(noticeLd)
    }
}
