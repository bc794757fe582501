/*
 * Supplies the row for chat messages of an unrecognised kind: onCreate inflates
 * item_chat_msg_unknow into a ChatUnknowHolder.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter

class ChatUnknowProvider constructor(
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, ChatUnknowHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChatUnknowHolder {
        return ChatUnknowHolder(R.layout.item_chat_msg_unknow.inflate(context, parent, false))
    }

    /**
     * Nothing is bound here, so every such row shows the inflated layout unchanged, whatever the
     * item or position.
     */
    override fun onBind(holder: ChatUnknowHolder, position: Int, item: ChatMsgInfo?) {

    }
}
