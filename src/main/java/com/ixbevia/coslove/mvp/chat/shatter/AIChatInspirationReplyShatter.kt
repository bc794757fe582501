/*
 * Connects the AI chat screen's bottom bar and message list to the inspiration-reply contract by
 * finding sibling shatters on every call, with nothing cached. It searches the activity's shatter
 * manager when no fragment is set, otherwise the fragment's, so getters return null or an empty
 * list while those shatters are absent.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.IInspirationReplyShatter

/**
 * @Description IInspirationReplyShatter  AI 聊天室
 */
class AIChatInspirationReplyShatter : Shatter(), IInspirationReplyShatter {

    val binding:ShatterChatBottomBinding?
    get() {
        val shatter = if (fragment == null) shatterManager?.findShatter<AIChatBottomShatter>() else shatterManagerFragment?.findShatter<AIChatBottomShatter>()
        return  shatter?.binding
    }

    override fun getInspirationBtn(): ImageView? {
        return binding?.inputView?.binding?.btnLghf
    }

    override fun getInspirationLayout(): RelativeLayout? {
        return binding?.inspiration?.inspirationLayout
    }

    override fun getRole(): String? {
        val shatter = if (fragment == null) shatterManager?.findShatter<AIChatBottomShatter>() else shatterManagerFragment?.findShatter<AIChatBottomShatter>()
        return  shatter?.role
    }

    override fun getChatMsgList(): MutableList<ChatMsgInfo> {
        val shatter = if (fragment == null) shatterManager?.findShatter<AIChatRecycleViewShatter>() else shatterManagerFragment?.findShatter<AIChatRecycleViewShatter>()
        // Returns a new copy of the adapter items, so changes to it never reach the adapter; it is
        // empty when the shatter or adapter is missing.
        return shatter?.adapter?.items?.toMutableList() ?: arrayListOf()
    }

    override fun sendInspirationReplyMsg(msg: String) {
        binding?.inputView?.hideInspirationLayout()
        // The panel is hidden first and the message is sent 100 ms later; binding is looked up
        // again inside the runnable.
        binding?.inputView?.postDelayed({
            binding?.inputView?.sendListener?.invoke(msg)
        },100)
    }

    override fun setInputText(msg: String) {
        binding?.inputView?.setInputText(msg)
    }


}
