/*
 * Binds the common frame of a chat message row; subclasses supply the body layout, the view type
 * and which side the message is on. For each row, onBind marks the item's side and hides rows that
 * are typing or in state 4. It then inflates the subclass body into flContainer once, picks the
 * bubble background and corner decorations, and wires multi-select clicks against the shared
 * ChatConst.selectCount. It also shows timestamps, the send-failure icon, the action buttons under
 * the last reply and the chat-mode upgrade animations. Position checks read mAdapter.items, and
 * itemView always holds the most recently bound row.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.getBubblePath
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.NinePatchImageUtil
import com.ixbevia.coslove.utils.TimeUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.utils.kt.visibleArray
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

/**
 * Base for each chat item provider of the multi-item adapter; onCreate builds the shared row and
 * onBind fills it for the concrete message.
 */
abstract class BaseChatProvider(val mContext: Context, val mAdapter: ChatDetailAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, BaseChatViewHolder> {

    /**
     * Set in onBind to the holder's container, so it tracks the last bound row rather than one
     * fixed row; findView reads it.
     */
    var itemView: ChatMessageView? = null
        private set

    abstract fun viewType(): Int

    /**
     * Layout resource inflated into flContainer the first time a holder is bound with an empty
     * container.
     */
    abstract fun getItemLayout(): Int

    /**
     * Decides row direction, bubble background, the failure icon, the capture-mode score and
     * whether action buttons and upgrade tips can appear.
     */
    abstract fun isSelf(): Boolean

    /**
     * Looks the id up inside the last bound container; returns null before any bind or when that
     * row lacks the id.
     */
    fun <T : View> Int.findView(): T? = itemView?.findViewById(this)

    /**
     * RTL mirrors the same row layout so the sender's own messages sit on the opposite side from
     * the other party's.
     */
    private fun updateLayoutDirection(msgLayout: RelativeLayout?) {
        if (isSelf()) {
            msgLayout?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            msgLayout?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * Fills the bubble: the body is inflated once per holder, then the background and the four
     * corner decorations are reset and chosen from the message type, the chat mode and the current
     * character's bubble settings.
     */
    private fun parseContentXml(helper: BaseChatViewHolder, item: ChatMsgInfo?) {

        val root = helper.flContainer
        // Recycled holders keep their inflated body; onBind empties the container for typing rows
        // that have content, which makes this inflate again.
        if (root.childCount == 0) {
            LayoutInflater.from(mContext)
                .inflate(getItemLayout(), root, true)
        }
        // Both calls clear the previous row's background so a recycled holder never shows a stale
        // bubble.
        root.background = null
        root.setBackgroundResource(0)
        val isTypeImage = item?.chatMsgType.isTypeImage()

        if (isSelf()) {
            root.setBackgroundResource(if (isTypeImage) R.drawable.shape_chat_self_bg_image else R.drawable.shape_chat_self_bg)
        } else {
            // Image messages from the other side always get the image bubble; otherwise chatModel
            // 1–4 selects a themed bubble and any other value, null included, falls back to the
            // plain one.
            val target =
                if (isTypeImage) R.drawable.shape_chat_else_bg_for_image else when (item?.chatModel) {
                    0 -> R.drawable.shape_chat_else_bg
                    1 -> R.drawable.bg_chat_bubble_jt
                    2 -> R.drawable.bg_chat_bubble_qm
                    3 -> R.drawable.bg_chat_bubble_cj
                    4 -> R.drawable.bg_chat_bubble_xx
                    else -> R.drawable.shape_chat_else_bg
                }
            // Character info for the current member supplies an optional bubble path; the resource
            // in target is passed alongside it to the nine-patch loader.
            val chattingBackground = CharacterManager.characterInfo(memberId())

            NinePatchImageUtil.loadXxhdpiImage(
                chattingBackground?.bubble.getBubblePath(),
                target,
                root
            )
            val ivDecorateArray = arrayOf<ImageView>(
                helper.bubbleTopLeft,
                helper.bubbleTopRight,
                helper.bubbleBottomLeft,
                helper.bubbleBottomRight
            )
            // All four corners are hidden first so decorations from a previously bound row don't
            // persist.
            false.visibleArray(ivDecorateArray)
            // Order is top-left, top-right, bottom-left, bottom-right; -1 marks a corner with no
            // decoration, so chatModel 1 shows only top-left and bottom-right.
            val decorateRes =
                when (item?.chatModel) {
                    1 -> arrayOf(R.drawable.bubble_jt_tl, -1, -1, R.drawable.bubble_jt_br)
                    2 -> arrayOf(
                        R.drawable.bubble_qm_tl,
                        R.drawable.bubble_qm_tr,
                        R.drawable.bubble_qm_bl,
                        R.drawable.bubble_qm_br
                    )
                    3 -> arrayOf(R.drawable.bubble_cj_tl, -1, -1, R.drawable.bubble_cj_br)
                    4 -> arrayOf(
                        R.drawable.bubble_xx_tl,
                        R.drawable.bubble_xx_tr,
                        R.drawable.bubble_xx_bl,
                        R.drawable.bubble_xx_br
                    )
                    else -> null
                }

            val decorateUrlArray =
                arrayOf(
                    chattingBackground?.leftTop,
                    chattingBackground?.rightTop,
                    chattingBackground?.leftBottom,
                    chattingBackground?.rightBottom
                )

            // Resource decorations are used only when the character has no custom bubble; with a
            // custom bubble the four corner URLs decide visibility instead.
            if (chattingBackground?.bubble.isNullOrEmpty()) {
                decorateRes?.forEachIndexed { index, res ->
                    ivDecorateArray[index].apply {
                        if (res == -1) {
                            this.visibility = View.GONE
                        } else {
                            this.visibility = View.VISIBLE
                            this.setImageResource(res)
                        }
                    }
                }
            } else {
                decorateUrlArray.forEachIndexed { index, url ->
                    ivDecorateArray[index].apply {
                        this.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
                        // loadImage is still called when the URL is null or empty; the view is
                        // already GONE in that case.
                        this.loadImage(url)
                    }
                }
            }
        }
    }

    /**
     * Controls the chat-mode upgrade tip, the upgrade-in-progress animation and the capture-mode
     * score badge for one row.
     */
    private fun handlerChatModel(helper: BaseChatViewHolder, data: ChatMsgInfo?, position: Int) {
        if (data?.pushType == 1 || data?.pushType == -1) {
            // The tip can appear only on the last item of the list, only for the other side, and
            // only when pushType is 1 or -1.
            if (!isSelf() && position == mAdapter.items.lastIndex) {
                if (data.enableShowChatModeAnim) {
                    helper.chatModelUpgradeBg.visibility = View.VISIBLE
                    // The 8dp bottom margin makes room for the tip; each other branch resets it to
                    // 0 for recycled holders.
                    helper.flContainerLayout.setMarginBottom(8.dp2px)
                    helper.chatModelUpgradeTip.visibility = View.VISIBLE

                    val file = "svga_chat_mode_update_tip.svga".asAsset()
                    helper.chatModelUpgradeTip.loadImage(file, BaseChatProviderHandlerChatModelClosure)
                } else {
                    helper.chatModelUpgradeBg.visibility = View.GONE
                    helper.flContainerLayout.setMarginBottom(0)
                    helper.chatModelUpgradeTip.visibility = View.GONE
                }
            } else {
                helper.chatModelUpgradeBg.visibility = View.GONE
                helper.flContainerLayout.setMarginBottom(0)
                helper.chatModelUpgradeTip.visibility = View.GONE
            }
        } else {
            helper.chatModelUpgradeBg.visibility = View.GONE
            helper.flContainerLayout.setMarginBottom(0)
            helper.chatModelUpgradeTip.visibility = View.GONE
        }

        // While an upgrade is running, the tip is hidden in favour of the upgrade-state animation.
        if (data?.isUpgradeIng == true) {
            //升级中
            helper.chatModelUpgradeTip.visibility = View.GONE
            helper.upgradeState.loadImage("svga_upgrade_state.svga".asAsset(), BaseChatProviderHandlerChatModelClosure2)
            helper.upgradeState.visibility = View.VISIBLE
        } else {
            helper.upgradeState.visibility = View.GONE
        }

        //仅自己
        if (isSelf()) {
            if (ChatConst.chatMode == ChatMode.Capture.mode) {
                // The badge hides when the score is 999 or the message failed (state 2).
                helper.captureModeHeartLayout.isVisible =
                    if (data?.calculateScore == 999 || data?.state == 2) false else true
                // Positive scores get a plus sign, e.g. 5 becomes "+5", while 0 and -3 print as
                // "0" and "-3".
                val score =
                    if (data?.calculateScore.orDef() > 0) "+${data?.calculateScore}" else data?.calculateScore.toString()
                helper.captureModeHeartNum.text = score
            } else {
                helper.captureModeHeartLayout.visibility = View.GONE
            }
        } else {
            helper.captureModeHeartLayout.visibility = View.GONE
        }
    }

    /**
     * Shows a time header when this message is more than 10 minutes (600000 ms) after the previous
     * item, e.g. 660000 ms apart shows it and 540000 ms does not. The first item and capsule
     * messages never show one. The result is written back into the item's isShowTimeView, and
     * showTimeInfo is updated only when the header is shown.
     */
    private fun fillTimeInfo(
        helper: BaseChatViewHolder,
        data: ChatMsgInfo?,
        position: Int
    ) {
        data?.apply {
            val msgTime = timestamp
            val preMsg = mAdapter.items.getOrNull(position - 1)
            if (preMsg != null && capsuleMsg == 0) {
                val preMsgTime = preMsg.timestamp
                if (msgTime - preMsgTime > 10 * 60 * 1000) {
                    helper.tvTime.visibility = View.VISIBLE
                    helper.tvTime.text = TimeUtils.formatTime(msgTime)
                    isShowTimeView = true
                    showTimeInfo = helper.tvTime.text.toString()
                } else {
                    helper.tvTime.visibility = View.GONE
                    isShowTimeView = false
                }
            } else {
                helper.tvTime.visibility = View.GONE
                isShowTimeView = false
            }
        }
    }

    //设置公共属性 如时间，位置等
    override fun onBind(holder: BaseChatViewHolder, position: Int, item: ChatMsgInfo?) {
        // Records the side on the item itself so code outside the provider can read it from the
        // data.
        item?.isSelf = isSelf()
        itemView = holder.flContainer
        // A state-4 item in the last position is collapsed to zero height while kept INVISIBLE.
        // Any other row is hidden when null, typing or in state 4, and otherwise wraps its
        // content.
        if (position == mAdapter.items.lastIndex && item != null && item.state == 4) { //隐身状态，隐藏聊天气泡
            holder.rootLayout.visibility = View.INVISIBLE
            holder.rootLayout.layoutParams.height = 0
        } else {
            holder.rootLayout.isVisible =
                if (item == null || item.isInputIng || (item.state == 4)) false else true
            holder.rootLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Clearing the container forces parseContentXml to inflate a fresh body for this row.
        if (item?.isInputIng == true && !item.content.isNullOrEmpty()) {
            holder.flContainer.removeAllViews()
        }
        holder.msgInputIngView.isVisible = item?.isInputIng == true
        // The typing animation is loaded on every bind, even when its view is hidden.
        holder.msgInputIngSvga.loadImage("svga_input_ing.svga".asOnline(), BaseChatProviderOnBindClosure)

        updateLayoutDirection(holder.msgLayout)
        parseContentXml(holder, item)

        // These views are hidden on every bind so a recycled row starts without them.
        visible(false, holder.redDot, holder.tvVoiceToText, holder.voiceTextLayout, holder.btnResend)

        val isMultiSelect = item?.multiSelect.orDef()
        // Selection limit: 50 when selecting for "Save", otherwise 20.
        val maxSize = if (item?.multiSelectFor == "Save") 50 else 20
        holder.checkbox.isVisible = isMultiSelect
        holder.checkbox.isChecked = item?.isSelect.orDef()
        holder.rootLayout.setIntercept(isMultiSelect)
        // The listener captures isMultiSelect, item and position from this bind; clicks do nothing
        // outside multi-select.
        holder.rootLayout.setOnClickListener {
            if (!isMultiSelect) return@setOnClickListener
            // In "Save" mode, image and audio-tape messages can't be selected and a toast explains
            // why.
            if (item?.multiSelectFor == "Save" && (item.chatMsgType.isTypeImage() || item.chatMsgType.isTypeAudioTape())) {
                ToastUtils.show("记忆胶囊只能保存文字和语音噢")
                return@setOnClickListener
            }
            // The shared counter is incremented before the check. E.g. with the limit 20 already
            // reached, it becomes 21, is rolled back to 20, and the item stays unselected with a
            // toast.
            if (!holder.checkbox.isChecked) {
                ChatConst.selectCount++
                if (ChatConst.selectCount <= maxSize) {
                    item?.isSelect = true
                    holder.checkbox.isChecked = true
                } else {
                    ChatConst.selectCount--
                    item?.isSelect = false
                    holder.checkbox.isChecked = false
                    ToastUtils.show("最多只能选择${maxSize}条消息")
                }
            } else {
                holder.checkbox.isChecked = false
                item?.isSelect = false
                ChatConst.selectCount--
            }
            // Reports the toggle through the checkbox as a child click so the adapter's listeners
            // can react.
            mAdapter.onItemChildClick(holder.checkbox, position)
        }
        fillTimeInfo(holder, item, position)
        // Only the sender's own rows show the failure icon, for state 2; states 0, 1 and 3 hide it
        // and clear the drawable.
        if (isSelf()) {
            if (item?.state == 3 || item?.state == 0) {
                holder.ivFail.visibility = View.GONE
                holder.ivFail.setImageDrawable(null)
            } else if (item?.state == 1) {
                holder.ivFail.visibility = View.GONE
                holder.ivFail.setImageDrawable(null)
            } else if (item?.state == 2) {
                holder.ivFail.visibility = View.VISIBLE
                holder.ivFail.setImageResource(R.drawable.icon_network_fail)
            }
        } else {
            holder.ivFail.visibility = View.GONE
        }
        //ai聊天
        handlerMoreLayoutVisible(holder, position, item)
        //聊天模式
        handlerChatModel(holder, item, position)
    }

    /**
     * Shows share, rewrite and more buttons under the other side's last message, except during the
     * first AI chat; every other row hides the action layouts.
     */
    private fun handlerMoreLayoutVisible(
        holder: BaseChatViewHolder,
        position: Int,
        item: ChatMsgInfo?
    ) {
        if (!isSelf()) {
            if (ChatConst.isFirstInAIChat) {
                holder.moreLayout.visibility = View.GONE
            } else {
                if (position == mAdapter.items.lastIndex) {
                    // Voice and image messages hide all three buttons but may still show the
                    // layout and its arrow.
                    if (item?.chatMsgType.isTypeVoice() || item?.chatMsgType.isTypeImage()) {
                        visible(
                            false,
                            holder.btnShare,
                            holder.btnReWrite,
                            holder.btnMore
                        )
                    } else {
                        visible(
                            true,
                            holder.btnShare,
                            holder.btnReWrite,
                            holder.btnMore
                        )
                    }
                    // The arrows appear only when resetMsgCount is above zero.
                    holder.btnArrow.isVisible = item?.resetMsgCount.orDef() > 0
                    holder.btnArrowForVoice.isVisible = item?.resetMsgCount.orDef() > 0
                    // 语音消息
                    if (item?.chatMsgType.isTypeVoice()) {
                        // For voice, the normal layout shows only while the translation is
                        // visible; otherwise the voice variant shows, anchored after the
                        // tone-adjust view when that is shown, or aligned with the bubble's end.
                        holder.moreLayout.isVisible = item?.isShowVoiceTranslate == true
                        holder.moreLayoutForVoice.isVisible = item != null && !item.isShowVoiceTranslate
                        val layoutParams =
                            holder.moreLayoutForVoice.layoutParams as RelativeLayout.LayoutParams
                        if (item?.isShowVoiceAdjustTone == true) {
                            layoutParams.removeRule(RelativeLayout.ALIGN_END)
                            layoutParams.addRule(RelativeLayout.END_OF, R.id.adjustTheTone)
                        } else {
                            layoutParams.removeRule(RelativeLayout.END_OF)
                            layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.flContainerLayout)
                        }
                    } else {
                        holder.moreLayout.visibility = View.VISIBLE
                    }
                    val layoutParams =
                        holder.moreLayout.layoutParams as RelativeLayout.LayoutParams
                    holder.moreLayout.setPadding(0, 0, 17.dp2px, 0)
                    // Content longer than 10 characters, e.g. 11, shows the spacer and aligns the
                    // layout's end. Voice messages align to the text layout with no padding, all
                    // others to the bubble with the 17dp right padding.
                    if (item?.content?.length.orDef() > 10) {
                        holder.moreSpace.visibility = View.VISIBLE
                        if (item?.chatMsgType.isTypeVoice()) {
                            holder.moreLayout.setPadding(0, 0, 0, 0)
                            layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.voiceTextLayout)
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.flContainerLayout)
                        }
                    } else {
                        holder.moreSpace.visibility = View.GONE
                        // Short content drops the end alignment, so a recycled row does not keep
                        // an earlier rule.
                        layoutParams.removeRule(RelativeLayout.ALIGN_END)
                    }
                } else {
                    holder.moreLayout.visibility = View.GONE
                    holder.moreLayoutForVoice.visibility = View.GONE
                }
            }
        } else {
            holder.moreLayout.visibility = View.GONE
        }
    }

    /**
     * Delegates to the listener's default payload handling.
     */
    override fun onBind(holder: BaseChatViewHolder, position: Int, item: ChatMsgInfo?, payloads: List<Any>) {
        super.onBind(holder, position, item, payloads)
    }

    /**
     * Every view type starts from the same abstract row layout; the subclass body is added later
     * in parseContentXml.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BaseChatViewHolder {
        return BaseChatViewHolder(R.layout.item_chat_msg_abstract.inflate(context, parent, false))
    }

}
