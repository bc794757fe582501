/*
 * Binds the row that ends a capsule: onCreate inflates the capsule-end layout into a
 * CapsuleEndHolder, and onBind uses the message state to choose whether the title animates or
 * hides, and how much space it takes.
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

/**
 * Description :胶囊记录
 *
 */
class CapsuleEndProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, CapsuleEndHolder> {
    override fun onBind(holder: CapsuleEndHolder, position: Int, item: ChatMsgInfo?) {
        // Only a non-null item with state 4 hides the title; a null item counts as shown.
        var isHideState = false
        if (item != null && item.state == 4) {
            isHideState = true
        }
        // The animation mode is set on every bind, so a recycled holder always switches to the
        // mode of the current item.
        if (isHideState) {
            holder.capsuleTitle.stopForever()
        } else {
            holder.capsuleTitle.startAnim()
        }
        // Example: state 4 at the last index gives INVISIBLE with a 1-pixel height, state 4
        // elsewhere gives GONE, and any other state gives VISIBLE with WRAP_CONTENT.
        if (position == mAdapter.items.lastIndex && isHideState) {
            holder.capsuleTitle.visibility = View.INVISIBLE
            holder.capsuleTitle.layoutParams.height = 1
        } else {
            holder.capsuleTitle.visibility = if (isHideState) View.GONE else View.VISIBLE
            holder.capsuleTitle.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.capsuleTitle.text = item?.content
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CapsuleEndHolder {
        return CapsuleEndHolder(R.layout.item_chat_msg_capsule_end.inflate(context, parent, false))
    }
}
