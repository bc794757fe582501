/*
 * Binds one chat message as a row in a capsule detail list. onBind reuses the holder's cached view
 * binding or creates it, then picks one of two bubble builders depending on whether the capsule is
 * linked to an AI group or a story. Each builder hands an anonymous style behavior to
 * createChatItemStyle(note).create, overriding backgrounds and the text or voice layout, then sets
 * avatar options in a trailing block. Last, the row's bottom margin is set from its list position.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.databinding.ItemCapsuleDetailItemBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.DefaultChatItemStyleBehavior
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.teltevia.autoxmlib.dsl.ShapeBuilder

/**
 * isLastPosition only affects the bottom margin set at the end of onBind.
 */
class CapsuleDetailItemModel(
    val detail: CapsuleDetail,
    val chatMsg: ChatMsgInfo,
    val isLastPosition: Boolean
): ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        ((holder.viewBinding ?: ItemCapsuleDetailItemBinding.bind(holder.itemView).also {
            holder.viewBinding = it }) as ItemCapsuleDetailItemBinding).run {
            if (detail.isConnectAiGroup || detail.isConnectStory) {
                // The builders' return values are ignored here; they work through the itemLayout
                // passed in.
                createItemViewForAiGroup(holder.context, itemLayout, chatMsg, detail)
            } else {
                createItemView(holder.context, itemLayout, chatMsg, detail)
            }
            itemLayout.rootLayout?.apply {
                if (isLastPosition) {
                    setMarginBottom(0)
                } else {
                    // Example: a linked capsule row that is not last gets 10dp below it, while
                    // unlinked rows always get 0.
                    setMarginBottom( if (detail.isConnectAiGroup || detail.isConnectStory) 10.getDp2px() else 0)
                }
            }
        }

    }

    /**
     * Payload rebinds do nothing, so partial updates leave the row unchanged.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
    }

    private fun createItemView(context: Context, itemView: ViewGroup, note: ChatMsgInfo, info: CapsuleDetail): View {
        return context.createChatItemStyle(note).create(object : DefaultChatItemStyleBehavior() {
            // Supplies the bound itemLayout to the builder rather than letting it inflate a view.
            override fun getItemView(): ViewGroup? {
                return itemView
            }

            override fun getBgResForMe(isTypeImage: Boolean): Int {
                return R.drawable.shape_chat_self_bg_capsule
            }

            override fun getBgResForElse(): Int {
                return R.drawable.shape_chat_else_bg_capsule
            }

            override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
                tvMsgContent?.setMarginTop(5.getDp2px())
                tvMsgContent?.setMarginBottom(5.getDp2px())
                tvMsgContent?.setText(note.content)
                tvMsgContent?.setTextSize(15f)
                // The sender's own text is drawn in #575798 and other messages in black.
                tvMsgContent?.setTextColor("${if (isMe) "#575798" else "#000000"}".parseColor())
            }

            override fun handlerVoiceLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
                val seconds = note.seconds.orDef()
                voicePlayDuration?.setText("$seconds″")
                // The bubble width steps with clip length: 3 seconds gives 57dp, 5 gives 67dp, 8
                // gives 74dp, and 10 or more gives 102dp.
                val width = when {
                    seconds >= 10 -> {
                        102
                    }
                    seconds >= 7 -> {
                        74
                    }
                    seconds >= 4 -> {
                        67
                    }
                    else -> {
                        57
                    }
                }
                layoutVoice?.layoutParams?.width = width.getDp2px()
                voiceTextLayout?.background = ShapeBuilder()
                    .corner(18f)
                    .solid("#99FFFFFF")
                    .build()
                voiceTextLayout?.setOffset(50.getDp2px())
                voiceTextLayout?.setMarginStart(72.getDp2px())
                voiceTextLayout?.visibility = View.VISIBLE
                tvVoiceToText?.visibility = View.GONE
                // The red dot shows only on unread voice messages from others.
                redDot?.visibility = if (isMe || note.isRead) View.GONE else View.VISIBLE
                voiceContent?.text = note.content
            }
        }){
            showAvatar(true)
            avatarSize(45.getDp2px(), 45.getDp2px())
            // Takes the first role whose role equals the message's role; with no match the role
            // avatar URL is empty.
            val roleInfo = info.roleDisplayInfos.firstOrNull { it.role == note.role }
            val roleAvatarUrl = roleInfo?.avatarUrl ?: ""
            // The role avatar goes first and the user's own avatar second, each falling back to an
            // empty string.
            avatarUrl(roleAvatarUrl, info.userAvatarUrl ?: "")
            offset(40.getDp2px())
            avatarMarginStart(15.getDp2px())
        }
    }

    private fun createItemViewForAiGroup(context: Context, itemView: ViewGroup, note: ChatMsgInfo, info: CapsuleDetail): View {
        return context.createChatItemStyle(note).create(object : AIGroupChatItemStyleBehavior() {

            override fun getItemView(): ViewGroup? {
                return itemView
            }

            override fun getBgResForMe(isTypeImage: Boolean): Int {
                return R.drawable.shape_chat_self_bg_capsule
            }

            override fun getBgResForElse(): Int {
                return R.drawable.shape_chat_else_bg_capsule
            }

            // The AI group layout hides the nickname and can add a quoted-message block under the
            // text.
            override fun handlerTextLayout(context: Context, note: ChatMsgInfo, isMe: Boolean) {
                tvNickName?.visibility = View.GONE
                tvMsgContent?.setAitTextColor("#575798")
                tvMsgContent?.setMarginTop(5.getDp2px())
                tvMsgContent?.setMarginBottom(5.getDp2px())
                tvMsgContent?.setText(note.content)
                tvMsgContent?.setTextSize(15f)
                tvMsgContent?.setTextColor("${if (!isMe) "#000000" else "#575798"}".parseColor())

                // These calls run after the ones above, so the final text size is 12sp, and null
                // content is shown as empty.
                tvMsgContent?.setText(note.content ?: "")
                tvMsgContent?.setTextSize(12f)
                quoteLayout?.background = ShapeBuilder().apply {
                    solid("#99FFFFFF")
                    corner(14f)
                }.build()
                quoteContent?.setTextColor("#969696".parseColor())
                quoteContent?.setPadding(6.getDp2px(), 6.getDp2px(), 6.getDp2px(), 6.getDp2px())
                // A quote shows only when hasQuote is exactly 1. A revoked quote shows a fixed
                // notice in place of its content.
                if (note.hasQuote == 1) {
                    quoteLayout?.visibility = View.VISIBLE
                    quoteContent?.visibility = View.VISIBLE
                    if (note.quoteInfo?.quoteIsRevoke == 1) {
                        quoteContent?.setText("该消息已撤回")
                    } else {
                        quoteContent?.setText(note.quoteInfo?.quoteContent)
                    }
                } else {
                    // Only the quote container is hidden here; quoteContent keeps whatever
                    // visibility it had before.
                    quoteLayout?.visibility = View.GONE
                }
            }

        }){
            // The AI group row uses a 42dp avatar with a 45dp corner radius, and places the bubble
            // container with a 65dp start margin instead of an avatar margin.
            showAvatar(true)
            avatarSize(42.getDp2px(), 42.getDp2px())
            avatarRadius(45.getDp2px())
            val roleInfo = info.roleDisplayInfos.firstOrNull { it.role == note.role }
            val roleAvatarUrl = roleInfo?.avatarUrl ?: ""
            avatarUrl(roleAvatarUrl, info.userAvatarUrl ?: "")
            offset(40.getDp2px())
            flContainerMarginStart(65.getDp2px())
        }
    }
}
