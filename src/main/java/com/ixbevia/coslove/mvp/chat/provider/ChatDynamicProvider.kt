/*
 * Inflates and binds the chat row for dynamic messages, filling a ChatDynamicHolder from a
 * ChatMsgInfo. Binding hides rows whose state is 4 and writes the tip and content text. It then
 * picks a cover image from membership and message status, and shows a lock icon for type 2 items.
 * The adapter's item list is read so the last row can be treated differently from the others.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.isMember
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.teltevia.glidedslib.loadImage

class ChatDynamicProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, ChatDynamicHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChatDynamicHolder {
        return ChatDynamicHolder(R.layout.item_chat_msg_dynamic.inflate(context, parent, false))
    }

    override fun onBind(holder: ChatDynamicHolder, position: Int, item: ChatMsgInfo?) {
        // A null item is never hidden, because a null state does not equal 4.
        val isHideState = item?.state == 4
        // A hidden row in the last position becomes INVISIBLE with zero height. Other hidden rows
        // become GONE with a height of 1, and visible rows wrap their content.
        if (position == mAdapter.items.lastIndex && isHideState) {
            holder.rootLayout.visibility = View.INVISIBLE
            holder.rootLayout.layoutParams?.height = 0
        } else {
            holder.rootLayout.visibility = if (isHideState) View.GONE else View.VISIBLE
            holder.rootLayout.layoutParams?.height = if (isHideState) 1 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.tipsTitle.text = item?.tips ?: ""
        holder.title.text = item?.content ?: ""
        // For members, url stays at its initial value when status is null or outside 0 to 4.
        // Status 3 shows the message's own imgUrl, and the other statuses use fixed covers.
        var url: String? = ""
        // Non-members always see the default cover; members get a cover per message status
        if (isMember().not()) {
            url = "https://cdn.example/upload/f1e1166895264d81816d69011f18dd6e.webp"
        } else {
            when (item?.status) {
                0 -> {
                    url = "https://cdn.example/upload/f1e1166895264d81816d69011f18dd6e.webp"
                }
                1 -> {
                    url = "https://cdn.example/upload/ebaa02ffcbdc4278acc5847f2a22db0b.webp"
                }
                2 -> {
                    url = "https://cdn.example/upload/284bd925e7d244068324680b96d85232.webp"
                }
                3 -> {
                    url = item?.imgUrl
                }
                4 -> {
                    url = "https://cdn.example/upload/2feb10bc299c41b095469dffdeb95f8d.webp"
                }
            }
        }
        holder.ivCover.loadImage(url)
        // The lock icon depends only on type 2, whatever cover was chosen above.
        holder.ivLock.visibility = if (item?.type == 2) View.VISIBLE else View.GONE
    }

}
