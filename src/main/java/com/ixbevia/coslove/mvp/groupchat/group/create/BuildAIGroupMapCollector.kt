/*
 * Logs each avatar upload JSON reply, then passes only its url field downstream; used by
 * BuildAIGroupMapFlow.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class BuildAIGroupMapCollector(
    private val unsafeFlow: FlowCollector<String>
) : FlowCollector<com.alibaba.fastjson.JSONObject> {
    override suspend fun emit(value: com.alibaba.fastjson.JSONObject) {
        KLog.i(
            "CreateGroupChatActivity",
            "上传AI群聊头像 = ${value.toJSONString()}"
        )

        // A reply without a url key gives null from getString.
        unsafeFlow.emit((value.getString("url")))
    }

}
