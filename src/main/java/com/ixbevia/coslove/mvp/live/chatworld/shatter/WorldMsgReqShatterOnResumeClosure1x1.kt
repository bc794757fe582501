/*
 * A suspend callback that redraws every item of the owner's chat list shatter when the owner
 * resumes.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import kotlinx.coroutines.CoroutineScope

/**
 * 恢复时刷新聊天列表
 */
internal class WorldMsgReqShatterOnResumeClosure1x1(
    private val owner: WorldMsgReqShatter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If no LiveChatRecycleViewShatter can be reached from the owner, nothing happens.
        owner.getShatter<LiveChatRecycleViewShatter>()?.let {
            it.notifyItemAll()
        }
    }
}
