/*
 * Binds one chat message into a shared row layout and lets subclasses supply the inner content
 * layout through getContentLayoutRes. onBind first works out whether the current user sent the
 * message, then runs a fixed sequence over the row: direction, content and bubble background,
 * revoke or hidden state, avatar and name, multi-select, send state and margins. Each step reads
 * isSend and binding set at the start of onBind, and several steps write display results back into
 * the ChatMsgInfo. Multi-select counts go through the shared ChatConst.selectCount, so that count
 * spans every row, not just one.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemWorldChatMsgAbstractBinding
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.getBubblePath
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.live.MarginHelper
import com.ixbevia.coslove.utils.NinePatchImageUtil
import com.ixbevia.coslove.utils.TimeUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.nickname
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginLeft
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.coslove.utils.kt.setUpMedal
import com.ixbevia.coslove.utils.kt.userAvatar
import com.ixbevia.coslove.utils.kt.visible
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

/**
 * Holds one message. Subclasses can override parseContentXml, updateMsgMargin and findView to
 * change how the content area is built.
 */
abstract class BaseChatViewHolder(val data: ChatMsgInfo?) :
    ItemBind {
    /**
     * Set in onBind from fromUserId.isMe(); every later step reads it, so it must be set before
     * any of them run.
     */
    var isSend = false
    fun isSelf() = isSend
    /**
     * Null until the first onBind; bindPayload and findView read it as it was left by the last
     * onBind.
     */
    var binding: ItemWorldChatMsgAbstractBinding? = null

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The binding is cached on the holder so later binds of a recycled view skip bind(); a
        // cached binding of another type makes the cast throw.
        binding =
            (holder.viewBinding ?: ItemWorldChatMsgAbstractBinding.bind(holder.itemView)
                    .apply { holder.viewBinding = this }) as ItemWorldChatMsgAbstractBinding
        isSend = data?.fromUserId.isMe()
        // Writes the result back so code outside this class that reads ChatMsgInfo sees the same
        // flag.
        data?.isSelf = isSend
        updateLayoutDirection()
        parseContentXml(holder, binding, data)
        handlerDeleteItem(holder, binding, data)
        initViewVisible(holder, binding, data)
        fillTimeInfo(holder, binding, data)
        updateAvatar(binding, data)
        handlerMultipleSelect(holder, binding, data)
        updateState(holder, binding, data)
        updateMsgMargin(holder, binding, data)
        binding?.worldQuoteLayout?.visibility = View.GONE
    }


    /**
     * Only refreshes the send state. With a non-empty payload, a failed message shows the progress
     * bar instead of the fail icon.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {
        updateState(holder, binding, data, payloads)
    }

    abstract fun getContentLayoutRes(): Int



    /**
     * Neighbours come from adapter.mutable at modelPosition ±1; anything missing or not a
     * ChatMsgInfo counts as null. The bottom margin falls back to 20dp on the last item and 5dp
     * elsewhere, so the last row gets 20dp when MarginHelper returns null.
     */
    open fun updateMsgMargin(holder: BindingAdapter.BindingViewHolder, binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?, payloads: List<Any>? = null) {
        val adapter = holder.adapter
        val preMessage = adapter.mutable.getOrNull(holder.modelPosition - 1) as? ChatMsgInfo
        val nextMessage = adapter.mutable.getOrNull(holder.modelPosition + 1) as? ChatMsgInfo

        /*隐藏的消息不带顶部间距，其他情况下默认15*/
        val defTopMargin = if (data?.state == 4) 0 else MarginHelper.getTopMargin(preMessage to data) ?: getSw2px(15)
        val defBottomMargin = MarginHelper.getBottomMargin(data to nextMessage) ?: getDp2px(if (holder.modelPosition == adapter.lastIndex) 20 else 5)

        binding?.rootLayout?.setMargins(0, defTopMargin, 0, defBottomMargin)

        // The revoke notice always keeps a fixed 15-unit top gap, whatever MarginHelper returns
        // for the row.
        binding?.revokeText?.setMargins(0, getSw2px(15), 0, defBottomMargin)
    }

    /**
     * Sent rows are mirrored with RTL so avatar and bubble sit on the opposite side without a
     * separate layout.
     */
    fun updateLayoutDirection() {
        if (isSend) {
            binding?.itemLayout?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            binding?.itemLayout?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }


    /**
     * Searches only the inflated content inside flContainer and returns null before the first
     * onBind.
     */
    open fun <T : View> Int.findView(): T? {
        return binding?.flContainer?.findViewById(this)
    }

    /*清除内容布局的背景*/
    fun ChatMessageView.clearBg() {
        // All three calls clear the background, so no bubble drawable from a recycled row is left
        // behind.
        background = null
        setBackgroundResource(0)
        setBackgroundDrawable(null)
    }

    /**
     * 解析内容xml布局
     */
    open fun parseContentXml(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemWorldChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: List<Any>? = null
    ) {
        binding ?: return
        val flContainer = binding.flContainer ?: return
        // Emptying the container makes childCount 0, so the subclass layout is inflated fresh on
        // every bind.
        flContainer.removeAllViews()
        flContainer.clearBg()
        /*聊天角色*/
        val character = CharacterManager.characterInfo(data?.fromUserId)
        if (flContainer.childCount == 0)
            LayoutInflater.from(holder.context).inflate(getContentLayoutRes(), flContainer, true)
        // Red packets take the same image background as pictures.
        val isImgType = isTypeImage(data?.chatMsgType) || isTypeRedPacket(data?.chatMsgType)
        val isTextType = isTypeText(data?.chatMsgType)
        val isVoiceType = isTypeVoice(data?.chatMsgType)
        if (isSend) {
            when {
                /*自己发送的图片消息设置气泡*/
                isImgType -> flContainer.setBackgroundResource(R.drawable.shape_live_chat_image_bg)
                isTextType || isVoiceType -> {
                    /*判断是否有气泡路径，决定使用自定义气泡还是默认气泡*/
                    val bubblePath = character?.bubble?.getBubblePath()
                    // A non-empty bubble path loads a nine-patch with the default self shape as
                    // its fallback; otherwise the plain self shape is used.
                    if (!bubblePath.isNullOrEmpty()) NinePatchImageUtil.loadXxhdpiImage(bubblePath, R.drawable.shape_world_chat_self_bg, flContainer, true)
                    else flContainer.setBackgroundResource(R.drawable.shape_world_chat_self_bg)
                }
                /*自己发送的非文字和语言类型消息设置默认背景*/
                else -> flContainer.setBackgroundResource(R.drawable.shape_world_chat_self_bg)
            }
        } else {
            /*根据消息区分会话背景*/
            val defElseBg = if (data?.chatDataType == "liveChatGroupMsg")
                R.drawable.shape_world_chat_else_bg else R.drawable.shape_private_chat_else_bg
            when {
                /*判断消息是否时图片消息，如果是，则设置图片的样式*/
                isImgType -> flContainer.setBackgroundResource(R.drawable.shape_live_chat_image_bg)
                isTextType || isVoiceType -> {
                    val bubblePath = character?.bubble.getBubblePath()
                    /*判断是否有气泡路径，决定使用自定义气泡还是默认气泡*/
                    if (!bubblePath.isNullOrEmpty()) NinePatchImageUtil.loadXxhdpiImage(bubblePath, R.drawable.shape_world_chat_self_bg, flContainer, false)
                    else flContainer.setBackgroundResource(defElseBg)
                }
                else -> flContainer.setBackgroundResource(defElseBg)
            }
        }
        /*聊天气泡装饰*/
        val imgIds = arrayOf(binding.bubbleTopRight, binding.bubbleTopLeft, binding.bubbleBottomRight, binding.bubbleBottomLeft)
        // Corner decorations appear only when the sender's character has a bubble and the message
        // is text or voice; in every other case all four are hidden, so a recycled row keeps none.
        if (!character?.bubble.isNullOrEmpty() && (isTextType || isVoiceType)) {
            val bubbleImgs = listOf(character?.leftTop, character?.rightTop, character?.leftBottom, character?.rightBottom)
            // Corner images pair with the views by list index, and a corner whose URL is null or
            // empty is hidden.
            imgIds.forEachIndexed { index, imageView ->
                val imgUrl = bubbleImgs.getOrNull(index)
                val isVisible = imgUrl.isNullOrEmpty().not() && (isTextType || isVoiceType)
                imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
                /*接收方的气泡装饰水平翻转*/
                imageView.scaleX = if (isSend) 1f else -1f
                imageView.loadImage(imgUrl)
            }
        }
        else imgIds.forEach {
            it.visibility = View.GONE
        }

    }

    /**
     * The time label is hidden for the first item, for capsule messages, or within 600_000 ms of
     * the previous message. For example, 600_000 ms after the previous one stays hidden, while
     * 600_001 ms shows the time. The result is stored in isShowTimeView and showTimeInfo.
     */
    private fun fillTimeInfo(holder: BindingAdapter.BindingViewHolder, binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?, payloads: List<Any>? = null) {
        data ?: return
        val msgTime = data.timestamp
        /*处理时间显示*/
        val preMsg = holder.adapter.mutable.getOrNull(holder.modelPosition - 1) as ChatMsgInfo?
        if (preMsg == null || data.capsuleMsg != 0 || msgTime - preMsg.timestamp <= 600_000) {/*当前消息和上一条消息的时间差超过10分钟，显示时间*/
            binding?.tvTime?.visibility = View.GONE
            data.isShowTimeView = false
        } else {
            binding?.tvTime?.visibility = View.VISIBLE
            binding?.tvTime?.text = TimeUtils.formatTime(msgTime)
            data.isShowTimeView = true
            data.showTimeInfo = binding?.tvTime?.text.toString()
        }
    }

    /*处理删除的消息*/
    private fun handlerDeleteItem(holder: BindingAdapter.BindingViewHolder, binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?, payloads: List<Any>? = null) {
        val position = holder.modelPosition
        // State 4 collapses the row to zero height with no revoke notice.
        if (data?.state == 4) {
            binding?.revokeText?.visibility = View.GONE
            binding?.rootLayout?.visibility = View.INVISIBLE
            binding?.rootLayout?.layoutParams?.height = 0
        } else if (data?.isRevoke == true) {
            binding?.revokeText?.visibility = View.VISIBLE
            // A stored revokeMsg wins. Otherwise sent messages read "you revoked" and received
            // ones "the other side revoked".
            if (!data.revokeMsg.isNullOrEmpty()) binding?.revokeText?.text = data.revokeMsg
            else binding?.revokeText?.text = if (isSend) data.revokeMsg.let {
                if (it.isNullOrEmpty()) "你撤回了一条消息" else it
            } else "对方撤回了一条消息"
            binding?.rootLayout?.visibility = View.INVISIBLE
            binding?.rootLayout?.layoutParams?.height = 0
        } else {
            binding?.revokeText?.visibility = View.GONE
            binding?.rootLayout?.visibility = if (data == null || data.isInputIng || data.state == 4) View.GONE else View.VISIBLE
            // The height is restored because a recycled row may have been collapsed by an earlier
            // hidden or revoked message.
            binding?.rootLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /*初始化view的显隐*/
    private fun initViewVisible(holder: BindingAdapter.BindingViewHolder, binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?, payloads: List<Any>? = null) {
        // These extras start hidden on every bind so a recycled row does not keep them.
        false.visible(binding?.redDot, binding?.tvVoiceToText, binding?.voiceTextLayout, binding?.btnResend)
    }

    private fun updateAvatar(binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?) {
        val chatCharacter = CharacterManager.characterInfo(data?.fromUserId)
        // The name row shows only for received group chat messages; the official badge also needs
        // it, but the level tag does not.
        val isShowNameLayout = data?.chatDataType == "liveChatGroupMsg" && !isSend
        binding?.nicknameLayout?.visibility = if (isShowNameLayout) View.VISIBLE else View.GONE
        binding?.icOfficial?.visibility = if (chatCharacter?.isOfficial == true && isShowNameLayout) View.VISIBLE else View.GONE
        binding?.vLevelTag?.visibility = if ((chatCharacter?.isOfficial == true).not() && chatCharacter?.icon != null) View.VISIBLE else View.GONE
        binding?.vLevelTag?.setUpMedal(chatCharacter?.icon, data?.fromUserId)
        val name = if (isSend) nickname().apply {
            binding?.tvNickName?.text = this
        } else (data?.nickname ?: "").ifEmpty { (chatCharacter?.nickname ?: "").also { data?.nickname = it } }.apply { binding?.tvNickName?.text = this }
        // Avatar URL follows the same rule: the current user's avatar for sent messages, else the
        // message URL, falling back to the character's avatar, which is cached into data.
        val avatar = if (isSend) userAvatar() else data?.avatarUrl.orEmpty().ifEmpty { chatCharacter?.avatar.orEmpty().apply { data?.avatarUrl = this } }
        if (isSend) data?.nickname = binding?.tvNickName?.text?.toString()
        /*
            当头像和前一个头像相同时，无需重新设置头像
         */
        if (binding?.avatarView?.tag != chatCharacter) {
            binding?.avatarView?.tag = chatCharacter
            if (chatCharacter?.isOfficial == true) binding?.avatarView?.setAvatarUrl(avatar)
            else binding?.avatarView?.setFrameUrl(chatCharacter?.squareIcon)?.setAvatarUrl(avatar)
        }
    }

    /*处理多选状态*/
    private fun handlerMultipleSelect(holder: BindingAdapter.BindingViewHolder, binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?, payloads: List<Any>? = null) {
        val multiSelect = data?.multiSelect.orDef()
        // The limit is 50 for "Save" and 20 otherwise, checked against the shared
        // ChatConst.selectCount.
        val maxSize = if (data?.multiSelectFor == "Save") 50 else 20
        binding?.checkbox?.visibility = if (multiSelect) View.VISIBLE else View.GONE
        // While selecting, received rows drop the left margin to 0 so the checkbox fits; otherwise
        // 1 sw unit.
        binding?.msgLayout?.setMarginLeft(if (multiSelect && !isSend) 0 else getSw2px(1))
        binding?.checkbox?.isChecked = (data?.isSelect).orDef()
        binding?.rootLayout?.setIntercept(multiSelect)
        // The listener captures multiSelect as it was at bind time, so switching modes needs a
        // rebind to take effect.
        binding?.rootLayout?.setOnClickListener {
            if (multiSelect) if (data?.multiSelectFor == "Save") {
                // In "Save" mode, images and audio tape are refused with a toast before any count
                // changes.
                if (isTypeImage(data?.chatMsgType) || isTypeAudioTape(data?.chatMsgType)) {
                    ToastUtils.show("记忆胶囊只能保存文字和语音噢")
                    return@setOnClickListener
                }
            }
            when {
                multiSelect.not() -> return@setOnClickListener
                binding.checkbox.isChecked.not() -> {
                    // Increment first, then roll back if over the limit. With a limit of 20 and 20
                    // selected, the count reaches 21, returns to 20 and the box stays unchecked.
                    ChatConst.selectCount++
                    if (ChatConst.selectCount <= maxSize) {
                        data?.isSelect = true
                        binding.checkbox.isChecked = true
                    } else {
                        ChatConst.selectCount--
                        data?.isSelect = false
                        binding.checkbox.isChecked = false
                        ToastUtils.show("最多只能选择${maxSize}条消息")
                    }
                }
                else -> {
                    binding.checkbox.isChecked = false
                    data?.isSelect = false
                    // Unchecking always decrements, which keeps the shared count matched to
                    // checked rows.
                    ChatConst.selectCount--
                }
            }
        }
    }

    /*处理发送状态*/
    private fun updateState(holder: BindingAdapter.BindingViewHolder, binding: ItemWorldChatMsgAbstractBinding?, data: ChatMsgInfo?, payloads: List<Any>? = null) {
        // Only sent messages show status. States 3 and 0 hide everything; 1 leaves the progress
        // bar as it is; 2 is failure; other values change nothing.
        if (isSend) when (data?.state) {
            3, 0 -> {
                binding?.errorText?.visibility = View.GONE
                binding?.ivFail?.visibility = View.GONE
                binding?.progressBar?.visibility = View.GONE
            }
            1 -> {
                binding?.errorText?.visibility = View.GONE
                binding?.ivFail?.visibility = View.GONE
            }
            2 -> {
                binding?.errorText?.visibility = if (data.errorText.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding?.errorText?.text = data.errorText ?: ""
                // A full bind shows the fail icon, while a payload bind shows progress instead.
                if (payloads.isNullOrEmpty()) {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.ivFail?.visibility = View.VISIBLE
                } else {
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.ivFail?.visibility = View.GONE
                }
            }
        } else {
            binding?.errorText?.visibility = View.GONE
            binding?.ivFail?.visibility = View.GONE
            binding?.progressBar?.visibility = View.GONE
        }
    }
}
