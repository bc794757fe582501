/*
 * Binds the row shown when a chapter is finished. It sets a fixed title string and gives only the
 * list's last row a 20dp bottom margin. The data passed in is never read, and bindPayload is
 * empty.
 */
package com.ixbevia.coslove.mvp.storychat.chat.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemStoryChatFinishChapterBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom

class StoryChatFinishChapterHolder(val data: ChatMsgInfo?) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getViewBinding<ItemStoryChatFinishChapterBinding>()

        binding.title.text = "\uD83D\uDC4F厉害！通关成功！"

        // Resetting to 0 matters because a reused view would otherwise keep the 20dp margin from
        // when it was last.
        if (holder.modelPosition == holder.adapter.lastIndex) {
            binding.rootLayout.setMarginBottom(20.dp2px)
        } else {
            binding.rootLayout.setMarginBottom(0)
        }

    }


    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }

}
