package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * Tapping a role chip inserts an @ mention of that role into the input.
 */
internal class AIGroupBottomShatterInitRecycleViewClosure1x1x2(
    private val shatter: AIGroupBottomShatter,
    private val model: GroupRole
) : (View.OnClickListener, View) -> Unit {
    override fun invoke(listener: View.OnClickListener, view: View) {
        // A bare ChatMsgInfo carries the mention: the role id goes in fromUserId and nickname is
        // the text shown.
        shatter.insertAitMember(ChatMsgInfo().apply {
            nickname = model.nickname
            fromUserId = model.role
        })
    }
}
