/*
 * Binds audio-tape chat rows: onCreate inflates the audio-tape layout into an AudioTapeHolder, and
 * onBind applies the shared row setup, fills the title and tips, and wires click and long-click on
 * both the tips text and the background image. A click marks the note read when the host is
 * ChatDetailActivity, reports a click event and opens the audio-tape player screen with the
 * related id and the adapter's role, nickname and avatar. A long click goes to the host's
 * long-click listener.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.put
import com.chad.library.adapter.base.BaseMultiItemAdapter

class ChatAudioTapeProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, AudioTapeHolder> {
    override fun onBind(holder: AudioTapeHolder, position: Int, item: ChatMsgInfo?) {
        holder.setUpCommonUI(
            position, item, mAdapter,
            holder.layoutAudioTape, 0
        )
        // The content is shortened with getOmitSubstring(9) and wrapped in 《》; a null item gives
        // an empty string here.
        holder.audioTitle.text = "《${(item?.content ?: "").getOmitSubstring(9)}》"
        try {
            // Tips come from the tips key of the JSON in expand; a null or malformed expand
            // throws, and the catch leaves msgTitle unchanged.
            val tips = JSON.parseObject(item?.expand).getString("tips")
            holder.msgTitle.text = tips
        } catch (e: Throwable) {
        }
        // Returning true consumes the long press even when the context is not an
        // IChatActShatterOpt, so no click follows it.
        val longCLick = View.OnLongClickListener {
            if (mContext is IChatActShatterOpt) {
                mContext.longClickListener?.onItemLongClick(mAdapter, it, position)
            }
            return@OnLongClickListener true
        }
        holder.msgTitle.setOnLongClickListener(longCLick)
        holder.imgAudioBg.setOnLongClickListener(longCLick)
        val clickListener = View.OnClickListener {
            if (item != null && mContext is ChatDetailActivity) {
                (mAdapter.mContext as ChatDetailActivity).msgViewModel.updateChatNoteIsRead(item)
            }
            ReportManager.reportEvent(
                "click",
                "obj_id" to "audiotape_click",
                "obj_type" to "chat",
                "audiotape_id" to item?.relatedId
            )
            // The bundle carries relatedId as id, plus the adapter's role, nickname and avatar for
            // the player screen.
            val bundle = Bundle()
            bundle.put("id", item?.relatedId)
            bundle.put("role", mAdapter.role)
            bundle.put("nickname", mAdapter.nickname)
            bundle.put("avatar", mAdapter.avatar)
            ARouter.getInstance().build("/main/AudioTapePlayingActivity")
                .with(bundle)
                .withTransition(
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_bottom
                )
                .navigation(mAdapter.context)
        }
        holder.msgTitle.setOnClickListener(clickListener)
        holder.imgAudioBg.setOnClickListener(clickListener)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AudioTapeHolder {
        return AudioTapeHolder(R.layout.item_chat_msg_audio_tape.inflate(context, parent, false))
    }
}
