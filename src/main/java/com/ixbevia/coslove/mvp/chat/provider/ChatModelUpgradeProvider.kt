/*
 * Supplies the chat-model upgrade row to the multi-item chat adapter. onCreate inflates
 * item_chat_msg_chat_model_upgrade into a ChatModelUpgradeHolder, and onBind copies the message
 * content into that holder's title.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter

class ChatModelUpgradeProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, ChatModelUpgradeHolder> {

    override fun onBind(holder: ChatModelUpgradeHolder, position: Int, item: ChatMsgInfo?) {
        20.dp2px.let {
            // A null item or null content sets the text to null, which a TextView shows as empty.
            holder.title.text = item?.content
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = ChatModelUpgradeHolder(R.layout.item_chat_msg_chat_model_upgrade.inflate(context, parent, false))
}
