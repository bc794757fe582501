/*
 * Turns a paged comment response into a pair of the total count string and the parsed comment
 * list. Each emit reads the page object, stores its page count on response, parses records into
 * CapsuleComment and emits the pair downstream; a value that is not a JSONObject fails at the
 * cast.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CommentPageListCollector(
    private val collector: FlowCollector<Pair<String, List<CapsuleComment>>?>,
    private val response: CommentResponse
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val page = JSON.parseObject((value as JSONObject).getString("page"))
        response.commentTotalPage = page.getIntValue("pages")
        val records = JSON.parseArray(page.getJSONArray("records").toJSONString(), CapsuleComment::class.java)
        collector.emit(page.getString("total") to records)
    }
}
