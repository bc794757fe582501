/*
 * Supplies the voice-call message type to the chat adapter by naming its layout and view type and
 * by returning true from isSelf for every such message. After the shared binding runs, it writes
 * the item's content, behind one leading space, into the call duration text.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.chat.ChatMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

class VoiceCallProvider(mContext: Context, mAdapter: ChatDetailAdapter) : BaseChatProvider(mContext, mAdapter) {

    override fun isSelf(): Boolean {
        return true
    }

    override fun getItemLayout(): Int {
        return R.layout.item_chat_msg_voice_call
    }

    override fun viewType(): Int {
        return ChatMsgType.TYPE_VOICE_CALL.value
    }

    override fun onBind(holder: BaseChatViewHolder, @SuppressLint("RecyclerView") position: Int, item: ChatMsgInfo?) {
        super.onBind(holder, position, item)
        itemView?.findViewById<TextView?>(R.id.callDuration)?.text =" "+ item?.content.toString()

    }

}
