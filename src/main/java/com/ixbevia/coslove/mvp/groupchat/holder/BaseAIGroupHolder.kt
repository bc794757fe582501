/*
 * Binds one group-chat message into a shared row layout whose frame holds a content layout chosen
 * by the subclass. onBind runs a fixed sequence. First it decides from fromUserId whether the
 * message was sent by the current user and mirrors the row to match. It then inflates the content,
 * picks the bubble background and resets the extra views. After that it sets the time separator,
 * avatar and nickname, hides deleted items or shows typing, and updates multi-select, the failure
 * icon and margins. The selected-message count lives in AIGroupConst.selectCount and is shared by
 * every holder.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.databinding.ItemAiGroupChatMsgAbstractBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.isSave
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.utils.TimeUtils
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.utils.kt.webParams
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

/**
 * data may be null; most steps then use null-safe defaults, and fillTimeInfo returns early.
 */
abstract class BaseAIGroupHolder(val data: ChatMsgInfo?) : ItemBind {


    /**
     * Taken from the view holder on each onBind, so it is null before the first bind and findView
     * returns null until then.
     */
    var binding: ItemAiGroupChatMsgAbstractBinding? = null


    /**
     * Recomputed on every bind and copied into data.isSelf; later steps branch on it, so it must
     * be set before them.
     */
    var isSend = false


    fun isSelf() = isSend


    abstract fun getContentLayoutRes(): Int


    /**
     * Searches only inside flContainer, which holds the layout from getContentLayoutRes, so
     * subclasses can reach their own views; returns null before binding.
     */
    open fun <T : View> Int.findView(): T? = binding?.flContainer?.findViewById(this)


    companion object {

        /**
         * 目标或者消息多选
         */
        const val KEY_AI_GROUP_MULTI_SELECT: String = "KEY_AI_GROUP_MULTI_SELECT"

    }


    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The binding is cached on the view holder and created only the first time this item view
        // is bound.
        if (holder.viewBinding == null) {
            holder.viewBinding = ItemAiGroupChatMsgAbstractBinding.bind(holder.itemView)
        }
        binding = holder.viewBinding as ItemAiGroupChatMsgAbstractBinding
        isSend = data?.fromUserId.isMe()
        data?.isSelf = isSend
        // For sent messages, RTL direction moves the avatar and bubble to the other side without
        // needing a second layout.
        updateLayoutDirection()

        // Content is inflated first so the later steps and subclasses find its views in place.
        parseContentXml(holder, binding, data)
        initViewVisible(holder, binding, data)

        fillTimeInfo(holder, binding, data)
        updateAvatar(holder, binding, data)

        handlerDeleteItem(holder, binding, data)

        handlerMultipleSelect(holder, binding, data)
        updateState(holder, binding, data)

        updateMsgMargin(holder, binding, data)
    }

    /**
     * Empty, so payload updates change nothing here.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
    }


    fun updateLayoutDirection() {
        val isSend = this.isSend
        binding?.msgLayout?.layoutDirection = if (isSend) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    private fun parseContentXml(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        val container = binding?.flContainer ?: return
        // After removeAllViews the child count is 0, so the check passes and the content layout is
        // inflated again on every bind; a recycled row never keeps the previous message's content
        // views.
        container.removeAllViews()
        if (container.childCount == 0) {
            LayoutInflater.from(holder.context)
                .inflate(getContentLayoutRes(), container, true)
        }

        val isImage = isTypeImage(data?.chatMsgType)

        // Image messages use the image background on either side; sent text uses the story bubble
        // when isStory is true and the group bubble otherwise.
        if (isSend) {
            if (isImage) {
                container.setBackgroundResource(R.drawable.shape_live_chat_image_bg)
            } else {
                if (data?.isStory == true) {
                    container.setBackgroundResource(R.drawable.shape_chat_self_bg)
                } else {
                    container.setBackgroundResource(R.drawable.shape_ai_group_chat_self_bg)
                }

            }
        } else {
            container.setBackgroundResource(if (!isImage) R.drawable.shape_chat_else_bg else R.drawable.shape_live_chat_image_bg)
        }
    }


    /**
     * state 为 4 时表示需要删除的消息(本地消息)，通过隐藏并把高度置 0 来隐藏整个条目
     * 机器人输入中时隐藏头像和内容，显示输入中的动画
     */
    private fun handlerDeleteItem(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        // Besides going invisible, the row's height drops to 0, and updateMsgMargin zeroes the top
        // margin for the same state, so no gap remains.
        val deleteItem = data?.state == 4
        if (deleteItem) {
            binding?.rootLayout?.visibility = View.INVISIBLE
            binding?.rootLayout?.layoutParams?.height = 0
        } else {
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.rootLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (data?.isInputIng == true) {
                binding?.avatarView?.visibility = View.INVISIBLE
                binding?.flContainer?.visibility = View.INVISIBLE
                binding?.inputIngView?.visibility = View.VISIBLE
                binding?.inputIngSvgaView?.visibility = View.GONE
                //当前机器人的信息
                var singRoleInfo: GroupRole? = null
                /**
                 * 为 true 显示动画 svga
                 * 为 false 显示 webp 动图
                 */
                var showSvgaInputing = false

                // Role info comes only from an AIGroupBottomShatter in a StoryChatDetailActivity;
                // elsewhere, or when it returns no role, the webp branch is used.
                if (holder.context is StoryChatDetailActivity) {
                    val detailActivity = holder.context as StoryChatDetailActivity
                    val groupShatter =
                        detailActivity.shatterManager.getShatter<AIGroupBottomShatter>()
                    singRoleInfo = groupShatter?.getSingRoleInfo()
                    showSvgaInputing = singRoleInfo != null
                }
                // 有机器人信息时显示 svga，否则显示 webp
                if (showSvgaInputing) {
                    // The frame comes from the current user's character square icon, while the
                    // avatar and nickname come from the typing role.
                    val characterInfo = CharacterManager.characterInfo(memberId())
                    binding?.avatarView?.visibility = View.VISIBLE
                    binding?.inputIngView?.visibility = View.GONE
                    binding?.inputIngSvgaView?.visibility = View.VISIBLE
                    binding?.tvNickName?.visibility = View.VISIBLE

                    binding?.inputIngSvgaView?.let {
                        it.loadImage("story_chat_inputing_single.svga".asAsset(), BaseAIGroupHolderHandlerDeleteItemClosure)
                    }

                    binding?.avatarView?.setFrameUrl(characterInfo?.squareIcon)
                        ?.setAvatarUrl(singRoleInfo?.avatarUrl)

                    binding?.tvNickName?.text = singRoleInfo?.nickname
                } else {
                    // Both branches give the same asset name, so isStory does not change the
                    // animation here.
                    val asOnline = if (data.isStory) {
                        "story_chat_inputing1.webp"
                    } else {
                        "story_chat_inputing1.webp"
                    }
                    binding?.inputIngView.loadImage(asOnline.asOnline(), BaseAIGroupHolderHandlerDeleteItemClosure2)
                }
            } else {
                // Rows are recycled, so the normal state must restore every view that the typing
                // branch hid or showed.
                binding?.avatarView?.visibility = View.VISIBLE
                binding?.flContainer?.visibility = View.VISIBLE
                binding?.inputIngView?.visibility = View.GONE
                binding?.inputIngSvgaView?.visibility = View.GONE
            }
        }
    }

    /**
     * 先隐藏红点、语音转文字、重发、引用等附加 View
     */
    private fun initViewVisible(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        visible(
            false,
            binding?.redDot,
            binding?.tvVoiceToText,
            binding?.voiceTextLayout,
            binding?.btnResend,
            binding?.quoteLayout,
        )

        // The play control appears only for received story messages that are finished, and its
        // state follows playbackStage.
        binding?.storyChatPlay?.isVisible = data?.isStory == true && !data.isInputIng && !isSelf()
        binding?.storyChatPlay?.updateState(data?.playbackStage)
    }


    private fun fillTimeInfo(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        data ?: return
        val msgTime = data.timestamp
        // The previous message is found by model position; for the first item the index is -1,
        // getOrNull returns null, and no time is shown.
        val preMsg = holder.adapter.mutable.getOrNull(holder.modelPosition - 1) as ChatMsgInfo?

        if (preMsg == null || data.capsuleMsg != 0) {
            binding?.tvTime?.visibility = View.GONE
            data.isShowTimeView = false
            return
        }

        // The threshold is 600000 ms. Example: previous at 12:00:00 and this at 12:10:01 is 601000
        // ms, so the time shows; exactly 10 minutes apart does not.
        if (msgTime - preMsg.timestamp > 10 * 60 * 1000) {
            binding?.tvTime?.visibility = View.VISIBLE
            binding?.tvTime?.text = TimeUtils.formatTime(msgTime)
            data.isShowTimeView = true
            // The shown time text is stored on the message along with the flag.
            data.showTimeInfo = binding?.tvTime?.text.toString()
        } else {
            binding?.tvTime?.visibility = View.GONE
            data.isShowTimeView = false
        }

    }


    private fun updateAvatar(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {

        // Own messages prefer the identity nickname and avatar; with no identity avatar the
        // account avatar is used, and with no identity nickname the nickname view is hidden.
        if (isSend) {
            val characterInfo = CharacterManager.characterInfo(memberId())
            if (!UserManager.getInstance().identityNickname.isNullOrEmpty()) {
                binding?.tvNickName?.visibility = View.VISIBLE
                binding?.tvNickName?.text = UserManager.getInstance().identityNickname
            } else {
                binding?.tvNickName?.visibility = View.GONE
            }
            if (!UserManager.getInstance().identityAvatar.isNullOrEmpty()) {
                binding?.avatarView?.setFrameUrl(characterInfo?.squareIcon)
                    ?.setAvatarUrl(UserManager.getInstance().identityAvatar)
            } else {
                binding?.avatarView?.setFrameUrl(characterInfo?.squareIcon)
                    ?.setAvatarUrl(UserManager.getInstance().userAvatar)
            }
        } else {
            if (data?.isInputIng == true) {
                // INVISIBLE keeps the nickname's space while the role is still typing.
                binding?.tvNickName?.visibility = View.INVISIBLE
            } else {
                binding?.tvNickName?.visibility = View.VISIBLE
            }
            binding?.tvNickName?.text = data?.nickname ?: ""
            binding?.avatarView?.setAvatarUrl(data?.avatarUrl)
        }

        // Own avatars open the user detail page with memberId; others open the role page with role
        // set to fromUserId, which becomes an empty string when missing.
        binding?.avatarView?.setOnClickListener {
            val userId = data?.fromUserId ?: ""
            if (isSend) {
                WebUrl.USER_DETAIL.webParams("memberId", userId).navToWebPager()
            } else {
                WebUrl.ROLE_INFO_PAGE.webParams("role", userId).navToWebPager()
            }

        }
    }

    private fun handlerMultipleSelect(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        // A null isInputIng compares unequal to false, so a message without that flag never shows
        // a checkbox.
        val multiSelect = data?.multiSelect.orDef() && data?.isInputIng == false
        // Save mode allows 50 selections; every other mode allows 20.
        val selectMax = when {
            AIGroupConst.multiSelectType.isSave() -> {
                50
            }
            else -> {
                20
            }
        }
        binding?.checkbox?.isVisible = multiSelect
        binding?.checkbox?.isChecked = data?.isSelect.orDef()
        binding?.rootLayout?.setIntercept(multiSelect)
        // The listener is set on every bind and returns at once when multi-select is off, so
        // ordinary taps do nothing here.
        binding?.rootLayout?.setOnClickListener {
            if (!multiSelect) return@setOnClickListener
            // In save mode, images and audio tapes are refused before the count changes and
            // without notifying the adapter.
            if (AIGroupConst.multiSelectType.isSave() && (isTypeImage(data?.chatMsgType) || isTypeAudioTape(
                    data?.chatMsgType
                ))
            ) {
                ToastUtils.show("记忆胶囊只能保存文字和语音噢")
                return@setOnClickListener
            }
            if (!binding.checkbox.isChecked) {
                // The count is increased first and rolled back if over the limit. Example: with a
                // limit of 20 and 20 already chosen, it becomes 21, goes back to 20, the item
                // stays unchecked and a toast appears.
                AIGroupConst.selectCount += 1
                if (AIGroupConst.selectCount > selectMax) {
                    AIGroupConst.selectCount -= 1
                    data?.isSelect = false
                    binding.checkbox.isChecked = false
                    ToastUtils.show("最多只能选择${selectMax}条消息")
                } else {
                    data?.isSelect = true
                    binding.checkbox.isChecked = true
                }
            } else {
                binding.checkbox.isChecked = false
                data?.isSelect = false
                AIGroupConst.selectCount -= 1
            }

            // Runs after every handled tap, including one refused for the limit, passing this
            // position and message under the multi-select key.
            holder.addCustomizeClick(KEY_AI_GROUP_MULTI_SELECT, holder.modelPosition, data)
        }

    }


    private fun updateState(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        // onBind passes no payloads, so state 2 shows the failure icon. States 0, 1 and 3 hide it,
        // other states leave it unchanged, and received messages always hide it.
        if (isSend) {
            when (data?.state) {
                0, 3 -> {
                    binding?.ivFail?.visibility = View.GONE
                }
                1 -> {
                    binding?.ivFail?.visibility = View.GONE
                }
                2 -> {
                    binding?.ivFail?.isVisible = payloads.isNullOrEmpty()
                }
            }
        } else {
            binding?.ivFail?.visibility = View.GONE
        }
    }

    private fun updateMsgMargin(
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemAiGroupChatMsgAbstractBinding?,
        data: ChatMsgInfo?,
        payloads: MutableList<Any>? = null
    ) {
        // Every row gets a 15dp top gap, and only the last row gets a 15dp bottom gap so it clears
        // the list end.
        var topMargin = 15.dp2px
        val lastMsgBottom = if (holder.modelPosition == holder.adapter.lastIndex) {
            15.dp2px
        } else 0
        if (data?.state == 4) {
            // Deleted rows have zero height, and a zero top margin keeps them from leaving a blank
            // gap.
            topMargin = 0
        }
        binding?.rootLayout?.setMargins(0, topMargin, 0, lastMsgBottom)
    }

}
