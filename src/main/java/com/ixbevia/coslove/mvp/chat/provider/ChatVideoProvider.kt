/*
 * Binds a video-call entry in the chat list: onCreate inflates item_chat_msg_video into a
 * VideoViewHolder, and onBind applies the shared bubble setup, shows the call status from
 * msgIsClickToRead, blurs the adapter's avatar into the background and forwards taps on the video
 * area to the adapter's onItemChildClick.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.inflate
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.teltevia.glidedslib.loadImage
import com.ixbevia.coslove.R

class ChatVideoProvider constructor(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, VideoViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(R.layout.item_chat_msg_video.inflate(context, parent, false))
    }

    override fun onBind(holder: VideoViewHolder, position: Int, item: ChatMsgInfo?) {
        holder.setUpCommonUI(position, item, mAdapter, holder.layoutVideo, 0)
        Log.i("ChatVideoProvider", "ChatVideoProvider")
        // The icon shows only for a flag of 0, while the text reads answered only for 1, so 0, any
        // other value or a null item reads unanswered.
        holder.callStatusIcon.visibility =
            if (item?.msgIsClickToRead == 0) View.VISIBLE else View.GONE
        holder.callStatus.text = if (item?.msgIsClickToRead == 1) "已接听" else "未接听"

        holder.bgImage.loadImage(mAdapter.avatar){
            blur(30, 1)
        }


        holder.layoutVideo.clickWithTrigger {
            mAdapter.onItemChildClick(holder.layoutVideo,position)
        }
    }

}
