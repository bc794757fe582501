/*
 * Binds one list row that shows a chat message's content as its title with the enter-next-chapter
 * control visible. The row's bottom margin depends on its position in the adapter.
 */
package com.ixbevia.coslove.mvp.storychat.chat.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemStoryChatCanNextChapterBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom

class StoryChatNextChapterHolder(val data: ChatMsgInfo?) :
    ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // Reuses the binding cached on the holder, and creates and stores one only on first bind.
        // The cast assumes any cached binding belongs to this row type.
        val viewBinding =
            (holder.viewBinding ?: ItemStoryChatCanNextChapterBinding.bind(holder.itemView)
                .also { holder.viewBinding = it }) as ItemStoryChatCanNextChapterBinding
        viewBinding.apply {
            title.text = data?.content
            enterNextChapter.visibility = View.VISIBLE
            // Extra bottom spacing only for the last item in the list
            if (holder.modelPosition == holder.adapter.lastIndex) {
                rootLayout.setMarginBottom(20.dp2px)
            } else {
                rootLayout.setMarginBottom(0)
            }
        }
    }

    /**
     * The body is empty, so payload-only updates change nothing in the row.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }
}
