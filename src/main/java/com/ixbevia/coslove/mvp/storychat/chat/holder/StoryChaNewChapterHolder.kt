/*
 * Binds a chapter-marker row in the chat list. It shows the message content as the title and hides
 * enterNextChapter. Only the list's last row gets a 20dp bottom margin, and bindPayload is empty,
 * so all updates go through onBind.
 */
package com.ixbevia.coslove.mvp.storychat.chat.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemStoryChatCanNextChapterBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom

class StoryChaNewChapterHolder(val data: ChatMsgInfo?) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getViewBinding<ItemStoryChatCanNextChapterBinding>()
        binding.enterNextChapter.visibility = View.GONE
        binding.title.text = data?.content

        // Both branches set the margin because a reused row view keeps whatever margin an earlier
        // bind gave it.
        if (holder.modelPosition == holder.adapter.lastIndex) {
            binding.rootLayout.setMarginBottom(20.dp2px)
        } else {
            binding.rootLayout.setMarginBottom(0)
        }

    }


    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }

}
