/*
 * Renders the first-notice row of the chat list. onCreate inflates item_chat_first_notice into a
 * FirstNoticeHolder. onBind shows the notice layout only when the message has text, puts that text
 * in the bubble, and clears the item's multi-select flag.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter

class FirstNoticeProvider(val mContext:Context,
     val mAdapter: ChatDetailAdapter):BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo,FirstNoticeHolder> {

    override fun onBind(holder: FirstNoticeHolder, position: Int, item: ChatMsgInfo?) {
        holder.apply {
            // A null item and empty content both hide the whole notice layout.
            if(item?.content.isNullOrEmpty()){
                layoutFirstNotice.visibility = View.GONE
            }else{
                layoutFirstNotice.visibility = View.VISIBLE
            }
            // Resets the multi-select flag on every bind; a null item skips this.
            item?.multiSelect = false
            tvBubble.text = item?.content
        }

    }
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FirstNoticeHolder {
        return FirstNoticeHolder(R.layout.item_chat_first_notice.inflate(context, parent, false))
    }
}
