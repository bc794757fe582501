/*
 * Deferred start of a share: when invoked, it asks the share shatter to render the messages into
 * an image. AIGroupMsgShareImageCallback receives the resulting file along with the same list and
 * config.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class AIGroupMsgShareShatterStartShareMsgImplClosure1x1(
    private val shareShatter: IMsgShareShatter,
    private val list: List<ChatMsgInfo>,
    private val owner: AIGroupMsgShareShatter,
    private val config: ChatShareConfig
) : () -> Unit {
    override fun invoke() {
        shareShatter.setUpShareImageInfo(
            list, AIGroupMsgShareImageCallback(
                owner, config, list, shareShatter
            )
        )
    }
}
