/*
 * Maps a flow of parsed responses into a flow of (code, chatMsgInfo) pairs. For every element, it
 * updates the message state through the shatter before emitting.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开红包http请求数据流
 */
class WorldRedPacketShatterOpenRedPacketInlinedMapClosure(
    private val unsafeTransform: Flow<BaseHttpData<String?>>,
    private val shatter: WorldRedPacketShatter,
    private val chatMsgInfo: ChatMsgInfo
) : Flow<Pair<Int, ChatMsgInfo>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, ChatMsgInfo>>) {
        // The same chatMsgInfo instance is paired with every code emitted during this collection.
        unsafeTransform.collect(
            OpenRedPacketMapCollector(collector, shatter, chatMsgInfo)
        )
    }
}
