/*
 * Turns each upstream JSON object into a CapsuleComment bean and emits it downstream. Gson is
 * tried first, and if it throws, the error is logged and FastJson parses the same JSON text
 * instead. The isLike, isSelf and isVip flags are then copied onto the bean, and commentId is set
 * from id.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class CommentJsonMapCollector<T>(
    private val downstream: FlowCollector<CapsuleComment>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = (value as JSONObject)

        val json = it.toJSONString();
        val item: CapsuleComment = try {
            GsonUtil.gson.fromJson(json, CapsuleComment::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            val comment = JSON.parseObject(json, CapsuleComment::class.java)
            KLog.i("fromJson", "换成 FastJson 解析 = $comment")
            comment
        }

        // FastJson's getIntValue gives 0 for a missing key, so an absent flag becomes 0.
        item.like = it.getIntValue("isLike")
        item.self = it.getIntValue("isSelf")
        item.vip = it.getIntValue("isVip")
        item.commentId = item.id.toString()

        downstream.emit(item)
    }
}
