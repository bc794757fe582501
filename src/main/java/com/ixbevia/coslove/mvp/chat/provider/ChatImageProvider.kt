/*
 * Binds image chat messages for either side of a conversation, and subclasses choose the side
 * through isSelf and the view type. On each bind the base row is bound first and the image views
 * are reset. The caption is then applied, a source url is chosen and the image is loaded
 * asynchronously. On success, the drawable's intrinsic size goes to adjustImageViewForAIChat,
 * which may reveal the long-image marker. Clicks open a viewer for your own images or pass to the
 * adapter for the other party's.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chatlist.adjustImageViewForAIChat
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.TopCropImageView
import com.teltevia.glidedslib.loadImage

import java.io.File

import net.mikaelzero.mojito.ext.mojito

abstract class ChatImageProvider(mContext: Context, mAdapter: ChatDetailAdapter) :
    BaseChatProvider(mContext, mAdapter) {
    override fun getItemLayout(): Int = R.layout.item_chat_msg_img

    override fun onBind(holder: BaseChatViewHolder, position: Int, item: ChatMsgInfo?) {
        super.onBind(holder, position, item)
        // Views are looked up from the inherited itemView after super.onBind, and every later use
        // is null-safe.
        val ivImg = itemView?.findViewById<TopCropImageView>(R.id.tvMsgImage)
        val longImg = itemView?.findViewById<ImageView>(R.id.ivLongImg)
        val tvImageContent = itemView?.findViewById<TextView>(R.id.tvImageContent)

        // Both images are hidden on every bind because rows are recycled. Only the load callbacks
        // make ivImg visible again, and only the adjust callback shows longImg.
        ivImg?.visibility = View.GONE
        longImg?.visibility = View.GONE
        longImg?.layoutDirection = View.LAYOUT_DIRECTION_LTR

        // The caption is shown only when expand is non-empty.
        tvImageContent?.visibility = if (item?.expand.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvImageContent?.text = item?.expand
        val isSelfImage = isSelf()
        val isValidHttpUrl = item?.imgUrl?.startsWith("http") == true
        // Example: your own message with a non-http path whose file no longer exists falls through
        // to maskImgUrl. Any exception inside runCatching leaves url null.
        val url = if (isSelfImage) {
            // Own images: remote url, else the local file if still present, else the mask image
            runCatching {
                if (isValidHttpUrl) {
                    item?.imgUrl ?: ""
                } else if (File(item?.imgUrl ?: "").exists()) {
                    item?.imgUrl ?: ""
                } else {
                    item?.maskImgUrl ?: ""
                }
            }.getOrNull()
        } else {
            // For the other party, a locked message shows its mask image instead of the real
            // picture.
            if (item?.isLock() == true) {
                item.maskImgUrl
            } else {
                item?.imgUrl
            }
        }

        mContext.loadImage(url) {
            ivImg?.drawable?.let(::placeholder)
            onDrawableSuccess { drawable ->
                val imageWidth = drawable.intrinsicWidth
                val imageHeight = drawable.intrinsicHeight

                ivImg?.let { imageView ->
                    imageView.adjustImageViewForAIChat(imageWidth, imageHeight) {
                        longImg?.visibility = View.VISIBLE
                    }
                }

                ivImg?.setImageDrawable(drawable)
                ivImg?.visibility = View.VISIBLE
                ivImg?.invalidate()
            }
            onLoadFailed {
                // On failure, the view gets a fixed 150 by 220 dp box holding the default chat
                // image.
                ivImg?.layoutParams?.width = 150.dp2px
                ivImg?.layoutParams?.height = 220.dp2px
                ivImg?.setImageResource(R.drawable.ic_chat_img_default)
                ivImg?.visibility = View.VISIBLE
            }
        }

        ivImg?.setOnClickListener {
            // Your own images open the viewer on the raw imgUrl, even when the row displayed the
            // mask. Failures are printed rather than thrown.
            if (isSelf()) {
                runCatching {
                    mAdapter.recyclerView.mojito(R.id.tvMsgImage) {
                        urls(item?.imgUrl ?: "")
                        position(position)
                    }
                }.onFailure(Throwable::printStackTrace)
            } else {
                // The other party's images go through the adapter's child-click handling with this
                // position.
                mAdapter.onItemChildClick(ivImg, position)
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        ivImg?.setOnLongClickListener {
            mAdapter.onItemChildLongClick(ivImg, position).orDef()
        }
    }
}
