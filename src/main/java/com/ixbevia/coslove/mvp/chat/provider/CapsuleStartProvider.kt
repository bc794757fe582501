/*
 * Binds the row that starts a capsule: it shows the message content and, on click, opens the
 * capsule detail screen through the router, passing the item's expand value as memoryCapsuleId.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils
import com.chad.library.adapter.base.BaseMultiItemAdapter

/**
 * Description :胶囊开始
 *
 */
class CapsuleStartProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, CapsuleStartHolder> {
    override fun onBind(holder: CapsuleStartHolder, position: Int, item: ChatMsgInfo?) {
        holder.capsuleTitle.text = item?.content
        // The listener is replaced on each bind, so it holds the item from the latest bind.
        holder.capsuleTitle.setOnClickListener {
            // A null or empty expand means there is no capsule id, so the click does nothing.
            if (item?.expand.isNullOrEmpty()) return@setOnClickListener
            // Any Throwable from building the bundle or routing is caught and ignored.
            try {
                val capsuleId = item?.expand ?: ""
                if (capsuleId.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.put("memoryCapsuleId", capsuleId)
                    ARouterUtils.go("/main/CapsuleDetailActivity", bundle)
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CapsuleStartHolder {
        return CapsuleStartHolder(R.layout.item_chat_msg_capsule_start.inflate(context, parent, false))
    }
}
