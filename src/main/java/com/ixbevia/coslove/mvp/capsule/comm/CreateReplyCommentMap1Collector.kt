/*
 * Converts each JSONObject payload into a CapsuleComment, parsing with Gson and falling back to
 * fastjson on an Exception, then copies three integer flags straight from the raw object before
 * emitting.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentMap1Collector(
    private val downstream: FlowCollector<CapsuleComment>,
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        var parsed: Any
        val comment: CapsuleComment
        // Gson cannot read a fastjson JSONObject directly, so the object is serialised back to
        // text and both parsers share that string.
        val jsonString: String = value.toJSONString()
        try {
            parsed = GsonUtil.gson.fromJson(jsonString, CapsuleComment::class.java)
        } catch (e: Exception) {
            // Gson failed, retry the parse with fastjson
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = " + e.message)
            // A failure here is not caught and ends the collection.
            parsed = JSON.parseObject(jsonString, CapsuleComment::class.java)
            KLog.i("fromJson", "换成 FastJson 解析 = " + parsed)
        }

        comment = parsed as CapsuleComment
        // These flags are set after parsing so the raw values win over whatever either parser
        // produced; getIntValue yields 0 for an absent key.
        comment.setLike(value.getIntValue("isLike"))
        comment.setSelf(value.getIntValue("isSelf"))
        comment.setVip(value.getIntValue("isVip"))
        this.downstream.emit(comment)
    }
}
