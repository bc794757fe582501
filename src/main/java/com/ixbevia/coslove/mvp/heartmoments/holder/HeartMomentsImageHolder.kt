/*
 * Binds an image message that can be locked behind a cost badge or a look-up button. A background
 * view holds lookOverUrl and a foreground view holds imgUrl on top of it. onBind picks one of
 * three display states from mediaStatus and isShowLookOverAnim, then wires a click on the
 * foreground. On a locked message that click either asks the adapter to unlock or runs
 * showLookOverAnim, which pulses the control and fades the foreground out. onItemEnterAnimation
 * scales the badge in and records isShowAmountAnim through the adapter so the badge animation does
 * not replay.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemAnimBind
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.chat.chatitem.PictureDetailPreviewActivity
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView
import com.opensource.svgaplayer.SVGAImageView

class HeartMomentsImageHolder(data: HeartMomentsMsg) : BaseHeartMomentsHolder(data), ItemAnimBind {

    /**
     * Stored as a field on each bind so the fade at the end of showLookOverAnim can reach the
     * foreground view after the pulse animation finishes.
     */
    var ivMsgImageFg: RCImageView? = null
    override val contentLayoutRes: Int
        get() = R.layout.item_heart_moment_chat_msg_image

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val ivMsgImageBg = findView<RCImageView>(R.id.ivMsgImageBg).apply {
            ivMsgImageFg = findView(R.id.ivMsgImageFg)
        }
        val stoneLayout = findView<RelativeLayout>(R.id.stoneLayout)
        val stoneText = findView<TextView>(R.id.stoneText)
        val btnLookUp = findView<ImageView>(R.id.btnLookUp)
        val stoneIcon = findView<SVGAImageView>(R.id.stoneIcon)
        // The stone icon is reloaded as an SVGA asset on every bind, whatever the message state.
        stoneIcon.loadImage("adeedea4f67349368dc5b904c36efc44.svga".asAsset()) {
            asSvga()
        }
        // Views are reused, so the earlier state is cleared first: a past look-over fade may have
        // left the foreground at alpha 0. The badge and button stay hidden unless the locked
        // branch shows one.
        ivMsgImageFg?.alpha = 1f
        stoneLayout?.visibility = View.GONE
        btnLookUp?.visibility = View.GONE
        // For a locked message, both layers are loaded and the foreground covers the background.
        // An amount of 30 shows the badge reading "30"; an amount of 0 or less shows the look-up
        // button instead.
        if (data.mediaStatus == 0) {
            // 关闭，如果有模糊图如果没有正常图
            ivMsgImageBg?.visibility = View.VISIBLE
            ivMsgImageBg?.loadImage(data.lookOverUrl)
            ivMsgImageFg.loadImage(data.imgUrl)
            if (data.amount > 0) {
                stoneLayout?.visibility = View.VISIBLE
                stoneText?.text = "${data.amount}"
                btnLookUp?.visibility = View.GONE
            } else {
                stoneLayout?.visibility = View.GONE
                btnLookUp?.visibility = View.VISIBLE
            }
        } else if (data.isShowLookOverAnim) {
            // 动画之后
            ivMsgImageBg?.visibility = View.GONE
            ivMsgImageFg.loadImage(data.lookOverUrl)
        } else {
            // The other unlocked states load both layers as the locked state does, but show no
            // badge or button.
            ivMsgImageBg?.visibility = View.VISIBLE
            ivMsgImageBg?.loadImage(data.lookOverUrl)
            ivMsgImageFg.loadImage(data.imgUrl)
        }
        ivMsgImageFg?.clickWithTrigger {
            // mediaStatus is read when the click happens, not when the view is bound, so a later
            // change to data routes the click differently.
            if (data.mediaStatus == 0) {
                // 关闭时，没有url则通知解锁，有url则播放查看动画
                if (data.lookOverUrl.isNullOrEmpty()) {
                    holder.addCustomizeClick(
                        "unlockConversation",
                        holder.modelPosition,
                        data
                    )
                } else {
                    showLookOverAnim(holder)
                }
            } else {
                // An unlocked image opens the preview with a one-item list holding lookOverUrl, or
                // "" if it is null, starting at index 0.
                val ta = arrayListOf<String>()
                ta.add(data.lookOverUrl ?: "")
                // 开启时，查看大图active
                currentActivity()?.internalStartActivity(
                    PictureDetailPreviewActivity::class.java,
                    "position" to 0,
                    "imageUrls" to ta
                )
            }
        }
    }

    override fun onItemEnterAnimation(holder: BindingAdapter.BindingViewHolder) {
        val stoneLayout = findView<RelativeLayout>(R.id.stoneLayout)
        // Runs only for a locked message with a positive amount whose badge has not animated yet.
        // The badge scales from 0 to 1 over 100 ms, then reports "onItemEnterAnimationEnd" and
        // sets isShowAmountAnim on the model at this position through adapter.edit.
        if (data.mediaStatus == 0 && data.amount > 0 && !data.isShowAmountAnim && stoneLayout != null) {
            stoneLayout.animScaleXY(
                from = 0f,
                to = 1f,
                duration = 100,
                end = {
                    holder.addCustomizeClick("onItemEnterAnimationEnd", holder.modelPosition, data)
                    holder.adapter.edit(holder.modelPosition) {
                        (it as AbsHeartMomentsHolder).data.isShowAmountAnim = true
                    }
                }
            )
        }
    }

    /**
     * Pulses whichever control is visible: the badge if it is shown, otherwise the button. It
     * scales to 0.88 over 75 ms and back to 1 over 75 ms. The foreground then fades from 1 to 0
     * over 100 ms, uncovering lookOverUrl, which takes 250 ms in total before
     * "ShowLookOverAnimFinish" is reported. mediaStatus is left unchanged here.
     */
    fun showLookOverAnim(holder: BindingAdapter.BindingViewHolder) {
        val stoneLayout = findView<RelativeLayout>(R.id.stoneLayout)
        val btnLookUp = findView<ImageView>(R.id.btnLookUp)
        val animView = if (stoneLayout != null && stoneLayout.visibility == View.VISIBLE) {
            stoneLayout
        } else {
            btnLookUp
        }
        if (animView != null) {
            animView.animScaleXY(
                from = 1f,
                to = 0.88f,
                duration = 75,
                end = {
                    //先缩小后放大在执行图片动画
                    val anim1 = ObjectAnimator.ofFloat(
                        animView,
                        View.SCALE_X,
                        0.88f,
                        1f
                    )
                    val anim2 = ObjectAnimator.ofFloat(
                        animView,
                        View.SCALE_Y,
                        0.88f,
                        1f
                    )
                    val sets = AnimatorSet()
                    sets.playTogether(anim1, anim2)
                    sets.duration = 75
                    sets.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            // If the foreground was never found, the fade and the finish event are
                            // both skipped.
                            ivMsgImageFg?.let {
                                it.animAlpha(
                                    from = 1f,
                                    to = 0f,
                                    duration = 100,
                                    onEnd = {
                                        holder.addCustomizeClick(
                                            "ShowLookOverAnimFinish",
                                            holder.modelPosition,
                                            data
                                        )
                                    }
                                )
                            }

                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }

                    })
                    sets.start()
                }
            )
        }
    }

}
