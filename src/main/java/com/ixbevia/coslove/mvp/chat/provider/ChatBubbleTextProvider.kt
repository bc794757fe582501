/*
 * Binds bubble-text chat rows: onCreate inflates the bubble layout into a BubbleViewHolder, and
 * onBind clears the item's multi-select flag, applies the shared row setup to layoutBubble and
 * shows the content.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter

class ChatBubbleTextProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, BubbleViewHolder> {
    override fun onBind(holder: BubbleViewHolder, position: Int, item: ChatMsgInfo?) {
        // The flag is reset on every bind, before setUpCommonUI receives the item.
        item?.multiSelect = false
        holder.setUpCommonUI(
            position, item, mAdapter,
            holder.layoutBubble, 0
        )
        holder.tvBubble.text = item?.content
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BubbleViewHolder {
        return BubbleViewHolder(R.layout.item_chat_bubble_text.inflate(context, parent, false))
    }
}
