/*
 * Renders one heart-moments chat row whose body comes from a layout that the subclass supplies.
 * onBind first resolves the row's view binding. It then decides from the sender id whether the
 * message is the user's own. After that it mirrors the row, inflates and styles the bubble, and
 * sets up the avatar, spacing and typing indicator, in that order. Every step reads the shared
 * binding and isSelf fields, so those two are set first. bindPayload only re-resolves the binding
 * and leaves the views unchanged.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.databinding.ItemHeartMomentsAbstractBinding
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.ixbevia.coslove.utils.kt.visible
import com.teltevia.glidedslib.loadImage

abstract class BaseHeartMomentsHolder(data: HeartMomentsMsg) :
    AbsHeartMomentsHolder(data) {

    /**
     * Null until onBind or bindPayload runs, so every access below goes through safe calls.
     */
    var binding: ItemHeartMomentsAbstractBinding? = null
    /**
     * Set in onBind from the sender id, and read by every layout branch in this class.
     */
    var isSelf = false


    /**
     * The layout that is inflated into flContainer as the message body on each full bind.
     */
    abstract val contentLayoutRes: Int
    /**
     * Searches only inside flContainer, so it returns null before the first bind or for ids
     * outside the content layout.
     */
    open fun <T : View> Int.findView(): T? {
        return binding?.flContainer?.findViewById(this)
    }

    /**
     * Gives Java callers the name findViewById for the same flContainer lookup.
     */
    @JvmName("findViewById")
    fun <T : View> findView(id: Int): T? = id.findView()

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // Reuses the binding cached on the view holder. On first use it calls the generated static
        // bind on itemView by reflection and caches the result, so later binds skip the
        // reflection. Any cached value is cast to this binding type.
        this.binding = (holder.viewBinding ?: (ItemHeartMomentsAbstractBinding::class
            .java.getMethod("bind", android.view.View::class.java)
            .invoke(null, holder.itemView) as ItemHeartMomentsAbstractBinding)
            .apply { holder.viewBinding = this }) as ItemHeartMomentsAbstractBinding
        // Must run before the update calls below, because they all branch on isSelf.
        isSelf = isMe(data.fromUserId)
        updateLayoutDirection()
        parseContentXml(holder)//消息内容的部分
        updateAvatar(holder)
        updateMsgMargin(holder)
        updateInputIng(holder)
    }

    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
        // A partial update only refreshes the binding reference and changes no view content.
        this.binding = (holder.viewBinding ?: (ItemHeartMomentsAbstractBinding::class
            .java.getMethod("bind", android.view.View::class.java)
            .invoke(null, holder.itemView) as ItemHeartMomentsAbstractBinding)
            .apply { holder.viewBinding = this }) as ItemHeartMomentsAbstractBinding
    }


    private fun updateLayoutDirection() {
        // Right-to-left direction mirrors the whole row, so the user's own messages sit on the
        // opposite side from other users' messages.
        if (isSelf) {
            binding?.msgLayout?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            binding?.msgLayout?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }


    private fun parseContentXml(holder: BindingAdapter.BindingViewHolder) {
        binding?.flContainer?.let { it ->
            it.removeAllViews()
            if (it.childCount == 0) {
                LayoutInflater.from(holder.context)
                    .inflate(contentLayoutRes, it, true)
            }
            if (isSelf) {
                // For the user's own messages, VIP shows the three decoration icons and a VIP
                // background. For other users' messages the icons are always hidden, and the image
                // background is used only for image-type messages.
                if (data.isVipMsg) {
                    visible(true, binding?.ivVip1, binding?.ivVip2, binding?.ivVip3)
                    it.setBackgroundResource(R.drawable.shape_heart_moments_chat_self_bg_vip)
                } else {
                    visible(false, binding?.ivVip1, binding?.ivVip2, binding?.ivVip3)
                    it.setBackgroundResource(R.drawable.shape_heart_moments_chat_self_bg)
                }
            } else {
                visible(false, binding?.ivVip1, binding?.ivVip2, binding?.ivVip3)
                if (data.chatMsgType.isTypeImage()) {
                    it.setBackgroundResource(R.drawable.shape_live_chat_image_bg)
                } else {
                    it.setBackgroundResource(R.drawable.shape_chat_else_bg)
                }
            }
        }
    }

    private fun updateAvatar(holder: BindingAdapter.BindingViewHolder) {
        if (isSelf) {
            // INVISIBLE alone still reserves space, so the height and width are also set to zero
            // to collapse the nickname and avatar for own messages.
            binding?.tvNickName?.visibility = View.INVISIBLE
            binding?.tvNickName?.layoutParams?.height = 0
            binding?.avatarView?.visibility = View.INVISIBLE
            binding?.avatarView?.setMarginStart(0)
            binding?.avatarView?.layoutParams?.width = 0
        } else {
            binding?.tvNickName?.visibility = View.VISIBLE
            binding?.tvNickName?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding?.tvNickName?.text = data.nickname.orEmpty()
            binding?.avatarView?.visibility = View.VISIBLE
            // Restores the 12dp margin and 39dp width that the own-message branch zeroes, because
            // recycled views keep their last values.
            binding?.avatarView?.setMarginStart(12.dp2px)
            binding?.avatarView.loadImage(data.avatarUrl)
            binding?.avatarView?.layoutParams?.width = 39.dp2px
        }
    }

    private fun updateInputIng(holder: BindingAdapter.BindingViewHolder) {
        if (data.isInputIng) {
            // While the sender is typing, the bubble becomes INVISIBLE, which keeps its space, and
            // an SVGA animation plays in its place.
            binding?.flContainer?.visibility = View.INVISIBLE
            binding?.inputIngSvgaLayout?.visibility = View.VISIBLE
            binding?.inputIngSvgaView.loadImage("7e1984afba804b8883dfdf9cd790e402.svga".asOnline()) {
                asSvga()
            }
        } else {
            binding?.flContainer?.visibility = View.VISIBLE
            binding?.inputIngSvgaLayout?.visibility = View.GONE
        }
    }

    private fun updateMsgMargin(holder: BindingAdapter.BindingViewHolder) {
        if (isSelf) {
            // Own messages pass 70dp and other users' messages pass 126dp.
            binding?.flContainer?.setSpacingWhenUserMaxWith(70.dp2px)
        } else {
            binding?.flContainer?.setSpacingWhenUserMaxWith(126.dp2px)
        }
        //第一条消息出现 padding
        binding?.placeholder?.isVisible = holder.modelPosition == 0
        //完结小剧场作为最后一条消息时显示底部占位
        binding?.placeholder2?.isVisible = data.isFinishTheater && holder.modelPosition == holder.adapter.lastIndex

    }
}
