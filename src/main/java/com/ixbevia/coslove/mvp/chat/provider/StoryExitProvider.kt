/*
 * Binds story-exit chat items from a JSON object stored in the item's expand field, which supplies
 * the theater id, the description, the capsule id and whether a capsule button shows. The item's
 * content becomes a bracketed title, shortened to fit beside that button. Tapping the button
 * routes to a capsule detail screen with the capsule id. Tapping the row routes to a story detail
 * screen with the theater id and the item's role.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils
import com.chad.library.adapter.base.BaseMultiItemAdapter

class StoryExitProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, InfinityExitViewHolder> {

    override fun onBind(
        holder: InfinityExitViewHolder,
        position: Int,
        item: ChatMsgInfo?
    ) {
        val expandStr = item?.expand ?: ""
        // expand must hold a JSON object; parseObject on an empty string gives null, so an
        // empty object stands in for it.
        val json = JSON.parseObject(expandStr) ?: JSONObject()
        val theaterId = json.getString("theaterId")
        val desc = json.getString("desc")
        val isShowCapsuleBtn = json.getBooleanValue("isShowCapsuleBtn")
        val capsuleId = json.getString("capsuleId")


        holder.btnCapsule.isVisible = isShowCapsuleBtn
        holder.btnCapsule.setOnClickListener {
            val bundle = Bundle()
            bundle.put("memoryCapsuleId", capsuleId)
            ARouterUtils.go("/main/CapsuleDetailActivity", bundle)
        }

        // The title limit is 21 characters, or 15 when the capsule button is shown; for example,
        // an 18-character title with the button becomes its first 15 characters plus an ellipsis.
        var count = 21
        if (isShowCapsuleBtn) {
            count = 15
        }
        var title = item?.content ?: ""
        if (title.length > count) {
            title = title.substring(0, count) + "..."
        }
        holder.storyTitle.text = "【 " + title + " 】"
        holder.storyDesc.text = desc


        holder.rootLayout.setOnClickListener {
            val bundle = Bundle()
            // The puts run inside runCatching, so if either one throws, navigation still happens
            // with whatever was already put into the bundle.
            runCatching {
                bundle.put("theaterId", theaterId)
                bundle.put("chatRole", item?.role)
            }
            ARouterUtils.go("/main/StoryDetailActivity", bundle)

        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): InfinityExitViewHolder {
        return InfinityExitViewHolder(R.layout.item_chat_story_exit.inflate(context, parent, false))
    }
}
