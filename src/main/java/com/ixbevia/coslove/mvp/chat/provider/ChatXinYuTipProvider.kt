/*
 * Supplies the chat adapter with a fixed tip row. onCreate inflates item_chat_msg_xinyu_tip into a
 * XinYuTipHolder, and binding reads nothing from the message or position.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.ViewGroup

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter

class ChatXinYuTipProvider(val mContext:Context,
    val mAdapter: ChatDetailAdapter):BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo,XinYuTipHolder> {
    /**
     * Binding leaves the inflated layout exactly as created, whatever the item.
     */
    override fun onBind(holder: XinYuTipHolder, position: Int, item: ChatMsgInfo?) {}
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): XinYuTipHolder {
        return XinYuTipHolder(R.layout.item_chat_msg_xinyu_tip.inflate(context, parent, false))
    }
}
