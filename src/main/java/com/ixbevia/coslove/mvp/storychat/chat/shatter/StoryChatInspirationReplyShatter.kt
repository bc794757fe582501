/*
 * Adapts the group chat screen's shatters to the inspiration reply interface for story chat. On
 * every call, each method looks up a sibling shatter: from the fragment's shatter manager when a
 * fragment is set, otherwise from the host's manager. View getters and message sending go through
 * the bottom shatter, and the message history comes from the chat list shatter's adapter.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterAiGroupChatBottomBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatter

class StoryChatInspirationReplyShatter : Shatter(), IInspirationReplyShatter {

    // Reuses the bottom bar binding owned by the group chat bottom shatter
    fun getBinding_2(): ShatterAiGroupChatBottomBinding? {
        val shatter =
            if (fragment != null) shatterManagerFragment?.getShatterOf<AIGroupBottomShatter>()
            else shatterManager?.getShatterOf<AIGroupBottomShatter>()
        // Null when no bottom shatter is registered, so every view getter below then yields null.
        return shatter?.binding
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Gives the shared inspiration layout the story chat background; if the bottom shatter
        // cannot be found yet, nothing changes.
        getBinding_2()?.inspiration?.inspirationLayout?.setBackgroundResource(R.drawable.bg_inspiration_layout_story_chat)
    }

    override fun getInspirationBtn(): ImageView? {
        return getBinding_2()?.inspirationReply
    }

    override fun getInspirationLayout(): RelativeLayout? {
        return getBinding_2()?.inspiration?.inspirationLayout
    }

    override fun getRole(): String? {
        val shatter =
            if (fragment != null) shatterManagerFragment?.getShatterOf<AIGroupBottomShatter>()
            else shatterManager?.getShatterOf<AIGroupBottomShatter>()
        return shatter?.getSingRoleInfo()?.role
    }

    override fun getChatMsgList(): MutableList<ChatMsgInfo> {
        val shatter =
            if (fragment != null) shatterManagerFragment?.getShatterOf<AIGroupChatRecycleViewShatter>()
            else shatterManager?.getShatterOf<AIGroupChatRecycleViewShatter>()
        // Keeps only ChatMsgInfo items, so an adapter holding [message, header, message] gives two
        // messages; a missing shatter, adapter or list gives a new empty list.
        return (shatter?.adapter?.mutable?.mapNotNull {
            if (it is ChatMsgInfo) {
                return@mapNotNull it
            }
            return@mapNotNull null
        } as MutableList<ChatMsgInfo>?) ?: mutableListOf()
    }

    override fun sendInspirationReplyMsg(msg: String) {
        val shatter =
            if (fragment != null) shatterManagerFragment?.getShatterOf<AIGroupBottomShatter>()
            else shatterManager?.getShatterOf<AIGroupBottomShatter>()
        // The message is silently dropped when the bottom shatter is not found.
        shatter?.onSendMsgImpl(msg)
    }

    override fun setInputText(msg: String) {
        val shatter =
            if (fragment != null) shatterManagerFragment?.getShatterOf<AIGroupBottomShatter>()
            else shatterManager?.getShatterOf<AIGroupBottomShatter>()
        shatter?.setInputEditText(msg)
    }
}
