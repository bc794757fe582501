/*
 * Handles the result of a group entry check. When allowed is true, it logs and opens
 * WorldChatActivity for the captured note. When allowed is false, nothing happens.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.navigationTo

internal class MessageFragmentInitRecycleViewClosure2x4(
    private val fragment: MessageFragment,
    private val info: MessageNote,
    private val nickname: String,
    private val avatarUrl: String,
) : (Boolean) -> Unit {

    override fun invoke(allowed: Boolean) {
        if (allowed) {
            LogUtils.i("已满足进入圈子的条件")
            // The note's role becomes the groupId extra, and the captured nickname and avatar URL
            // are passed as the title and avatar extras.
            fragment.navigationTo<WorldChatActivity>(
                "groupId" to info.role,
                "title" to nickname,
                "avatar" to avatarUrl
            )
        }
    }
}
