/*
 * Shows a private-chat red packet in a dialog with two faces: a front with the sender, the
 * blessing or a status message and an open button, and a back with totals, a receiver list and an
 * animation. onCreate inflates and binds the layout, then initView wires the listeners and the
 * receiver list, starts the sender lookup through initData and applies code through setCode.
 * Callers react through doOpen and doDetail, then pass a RedPacketDetailBean to
 * setRedPacketDetail, which fills the back and either swaps faces at once or plays a
 * split-and-fade animation. Because binding is lateinit, every UI method here must run after
 * onCreate.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.bean.RedPacketReceiver
import com.ixbevia.coslove.databinding.DialogRedPacketDetailPrivateBinding
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.isSelfSendRedPacket
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar

/**
 * code chooses which front state setCode shows; it defaults to 0, the state with an open button
 * and the blessing.
 */
@SuppressLint("SetTextI18n")
class PrivateDetailRedPacketDialog(
    context: Context, var chatMsgInfo: ChatMsgInfo, var code: Int = 0
) : BaseDialog(
    context, R.style.dialog_privacy
) {

    /**
     * Invoked by the open button after it has hidden itself and shown the coin image; the dialog
     * makes no request of its own here.
     */
    var doOpen: ((dialog: PrivateDetailRedPacketDialog) -> Unit)? = null

    /**
     * In this class it is invoked only from btnGotoDetail, always with isTimeOut set to false.
     */
    var doDetail: ((dialog: PrivateDetailRedPacketDialog, isTimeOut: Boolean) -> Unit)? = null

    /**
     * Shown in btnOpenAnim, the view that replaces the open button while opening is in progress.
     */
    val coinUrl: String = "ic_red_packet_coin.webp".asOnline()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRedPacketDetailPrivateBinding

    /**
     * Set only at the start of setRedPacketDetail, before setTotalData reads it.
     */
    lateinit var redPacketDetailBean: RedPacketDetailBean

    init {
        // The ARGB value is fully transparent, so only the inflated layout is visible.
        window.setUpDialogWindow("#00000000")
    }

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_red_packet_detail_private, null)
        setContentView(mView)
        // The binding wraps the same view that was set as content, so later visibility changes act
        // on what is shown.
        binding = DialogRedPacketDetailPrivateBinding.bind(mView)
        // Back press and a touch outside the window both close the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    fun initView() {
        binding.llToolbar.setMarginTop(ImmersionBar.getStatusBarHeight(context))
        // Returning false leaves the event unconsumed, so the click listener still fires; the
        // listener only swaps between the pressed and normal images, and ACTION_CANCEL restores
        // the normal image when the finger slides off.
        binding.btnOpen.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.btnOpen.setImageResource(R.drawable.ic_red_packet_front_open_1)
                MotionEvent.ACTION_UP -> binding.btnOpen.setImageResource(R.drawable.ic_red_packet_front_open)
                MotionEvent.ACTION_CANCEL -> binding.btnOpen.setImageResource(R.drawable.ic_red_packet_front_open)
            }
            false
        }
        // A tap on the front backdrop dismisses; taps on the content inside it are swallowed by
        // the empty handler below.
        binding.clFront.clickWithTrigger {
            dismiss()
        }
        // Swallows clicks so they do not reach clFront
        binding.clFrontContent.clickWithTrigger {
        }
        binding.btnClose.clickWithTrigger {
            dismiss()
        }
        binding.btnBack.clickWithTrigger {
            dismiss()
        }
        binding.btnGotoDetail.clickWithTrigger {
            doDetail?.invoke(this, false)
        }
        binding.btnOpenAnim.loadImage(coinUrl) {
        }
        // The button hides itself before doOpen runs, so a second tap cannot reach this handler
        // while the coin image is showing.
        binding.btnOpen.clickWithTrigger {
            binding.btnOpen.isVisible = false
            binding.btnOpenAnim.isVisible = true
            reportEvent(
                "click", "redpacket_open_click",
                "send_redpacket", "source", "private"
            )
            doOpen?.invoke(this)
        }
        // Installs the BindingAdapter that setRedPacketDetail later fills with receivers.
        binding.rvOpen.linear().setup {
            addType<RedPacketReceiver>(R.layout.item_red_packet_open)
        }
        initData()
        // setCode runs after initData starts the user request. The callback may arrive later, but
        // it keeps the status message in tvNameFront for codes 16002 to 16004.
        setCode()
    }

    fun startLoadSvga() {
        // With loops set to 1 the animation plays once; the drawable arrives asynchronously in
        // onSvgaSuccess, which then starts it.
        binding.ivAnim.loops = 1
        context.loadImage("RedPacketForYou.svga".asAsset()) {
            asSvga()
            onSvgaSuccess { _, _, _, drawable ->
                binding.ivAnim.setImageDrawable(drawable)
                binding.ivAnim.startAnimation()
            }
        }
    }

    /**
     * Returns true for the listed codes and false for any other. For example, 113 shows the coin
     * image, hides both buttons and returns true; an unlisted code such as 500 shows only btnOpen
     * and returns false, leaving btnGotoDetail and the text as they were; 16005 changes nothing
     * and still returns true.
     */
    fun setCode(): Boolean {
        when (code) {
            0 -> {
                binding.btnOpenAnim.isVisible = false
                binding.btnOpen.isVisible = true
                binding.btnGotoDetail.isVisible = false
                // A null bless clears the text, because TextView shows null as empty.
                binding.tvNameFront.text = chatMsgInfo.redPacketInfo?.bless
            }
            113 -> {
                binding.btnOpenAnim.isVisible = true
                binding.btnOpen.isVisible = false
                binding.btnGotoDetail.isVisible = false
            }
            16002 -> {
                // 该红包已超过1小时无法领取
                binding.btnOpenAnim.isVisible = false
                binding.btnOpen.isVisible = false
                binding.btnGotoDetail.isVisible = true
                // The message below holds a line break, so two lines are needed to show it whole.
                binding.tvNameFront.maxLines = 2
                binding.tvNameFront.text = "该红包已超过1小时\n无法领取"
            }
            16003 -> {
                // 红包已派完
                binding.btnOpen.isVisible = false
                binding.btnOpenAnim.isVisible = false
                binding.btnGotoDetail.isVisible = true
                binding.tvNameFront.text = "手慢了，红包派完了"
            }
            16004 -> {
                binding.btnOpenAnim.isVisible = false
                binding.btnOpen.isVisible = false
                binding.btnGotoDetail.isVisible = true
                binding.tvNameFront.text = "手慢了，红包派完了"
            }
            16005 -> {
            }
            else -> {
                binding.btnOpenAnim.isVisible = false
                binding.btnOpen.isVisible = true
                return false
            }
        }
        return true
    }

    /**
     * Runs only while the front is visible: the three front groups grow together from scale 0,
     * overshoot to 1.05, dip to 0.95 and settle at 1 within 500 ms.
     */
    fun startFrontAnim() {
        if (binding.clFront.visibility == View.VISIBLE) {
            val animSet = AnimatorSet()
            animSet.playTogether(ObjectAnimator.ofFloat(binding.clFrontContent, "scaleX", 0f, 1.05f, 0.95f, 1f),
                    ObjectAnimator.ofFloat(binding.clFrontContent, "scaleY", 0f, 1.05f, 0.95f, 1f),
                    ObjectAnimator.ofFloat(binding.clFrontTop, "scaleX", 0f, 1.05f, 0.95f, 1f),
                    ObjectAnimator.ofFloat(binding.clFrontTop, "scaleY", 0f, 1.05f, 0.95f, 1f),
                    ObjectAnimator.ofFloat(binding.clFrontBottom, "scaleX", 0f, 1.05f, 0.95f, 1f),
                    ObjectAnimator.ofFloat(binding.clFrontBottom, "scaleY", 0f, 1.05f, 0.95f, 1f))
            animSet.duration = 500L
            animSet.start()
        }
    }

    fun initData() {
        // With no fromMemberId no request is made and the sender fields keep their layout values.
        chatMsgInfo.redPacketInfo?.fromMemberId?.let {
            CharacterManager.requestUserInfo(
                lifecycleScope,
                it
            ) { userInfoEntity ->
                binding.ivAvatarBack.loadImage(userInfoEntity?.avatar) {
                }
                binding.ivAvatarFront.loadImage(userInfoEntity?.avatar) {
                }
                // Both faces get the same sender caption and avatar, so either face is complete
                // whichever one ends up shown.
                binding.tvUser.text =
                    "${userInfoEntity?.nickname}发出的红包"
                binding.tvUserFront.text =
                    "${userInfoEntity?.nickname}发出的红包"
                binding.tvName.text = chatMsgInfo.redPacketInfo?.bless
                // Only codes without a status message get the blessing on the front, matching what
                // setCode writes.
                if (code != 16002 && code != 16003 && code != 16004) {
                    binding.tvNameFront.text = chatMsgInfo.redPacketInfo?.bless
                }
                // Loading the user info resets to the front side unless the detail is already shown.
                if (!binding.clBack.isVisible) {
                    binding.clFront.isVisible = true
                    binding.clBack.isVisible = false
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setRedPacketDetail(detailBean: RedPacketDetailBean, needAnim: Boolean = false) {
        this.redPacketDetailBean = detailBean
        reportEvent(
            "page_view", "receive_redpacket_uv",
            "send_redpacket", "source", "private"
        )
        setTotalData()

        // Lists only the nonzero parts: energy 5 and stone 0 give "5精力"; energy 5 and stone 3 give
        // "5精力 + 3月石"; both zero give an empty tip.
        var tip = if (detailBean.totalEnergy != 0 && detailBean.totalStone != 0) {
            "${detailBean.totalEnergy}精力 + ${detailBean.totalStone}月石"
        } else if (detailBean.totalEnergy != 0) {
            "${detailBean.totalEnergy}精力"
        } else if (detailBean.totalStone != 0) {
            "${detailBean.totalStone}月石"
        } else ""

        // Splits the back into a sender view and a receiver view; the sender view always hides
        // clCountCenter.
        if (isSelfSendRedPacket(chatMsgInfo, true)) {
            binding.clCountCenter.isVisible = false
            if (redPacketDetailBean.status == 3) {
                if (redPacketDetailBean.receivers.isNullOrEmpty()) {
                    binding.tvTotal.text =
                        "该红包已过期，领取0/1个；共$tip"
                    binding.tvTipBottom.text = KvModel.priRedExpireMsg
                    binding.rvOpen.isVisible = true
                } else {
                    binding.tvTotal.text =
                        "该红包已过期，领取0/1个；共$tip"
                    binding.tvTipBottom.text = KvModel.priRedExpireMsg
                    binding.rvOpen.isVisible = false
                }
            } else if (redPacketDetailBean.status == 2) {
                binding.tvTipBottom.text = ""
                binding.tvTotal.text = "1个红包共$tip"
                binding.rvOpen.isVisible = true
            } else {
                binding.tvTipBottom.text = KvModel.priRedExpireMsg
                binding.tvTotal.text = "1个红包共$tip，等待对方领取"
                binding.rvOpen.isVisible = false
            }
        } else {
            // In the receiver view only status 2 and 3 are handled; any other status leaves the
            // texts and visibility as they were.
            if (redPacketDetailBean.status == 3) {
                if (chatMsgInfo.redPacketInfo?.selfOpen == 1) {
                    binding.tvTotal.text = "1个红包共$tip"
                    binding.clCountCenter.isVisible = true
                    binding.rvOpen.isVisible = true
                    // The second tip line is added only when the packet holds energy.
                    if (redPacketDetailBean.totalEnergy == 0) {
                        binding.tvTipBottom.text = "已自动放入账户，可直接使用"
                    } else {
                        binding.tvTipBottom.text =
                            "已自动放入账户，可直接使用\n精力有效期为7天"
                    }
                } else {
                    binding.tvTotal.text = "该红包已过期，领取0/1个"
                    binding.clCountCenter.isVisible = false
                    binding.rvOpen.isVisible = false
                    binding.tvTipBottom.text = ""
                }
            } else if (redPacketDetailBean.status == 2) {
                binding.tvTotal.text = "1个红包共$tip"
                binding.clCountCenter.isVisible = true
                binding.rvOpen.isVisible = true
                if (redPacketDetailBean.totalEnergy == 0) {
                    binding.tvTipBottom.text = "已自动放入账户，可直接使用"
                } else {
                    binding.tvTipBottom.text =
                        "已自动放入账户，可直接使用\n精力有效期为7天"
                }
            }
        }
        (binding.rvOpen.adapter as? BindingAdapter)?.models = detailBean.receivers
        // Without animation the faces swap at once and the back animation starts straight away.
        if (!needAnim) {
            binding.clFront.isVisible = false
            binding.clBack.isVisible = true
            startLoadSvga()
        } else {
            // Clears the coin image so it does not stay on screen during the split.
            binding.btnOpenAnim.setImageDrawable(null)
            // The post defers the work by 100 ms and startDelay adds another 100 ms, so ivFrontTop
            // heights and positions are read after layout and motion begins about 200 ms after the
            // call.
            binding.btnOpen.postDelayed({

                binding.btnOpen.isVisible = false
                binding.btnOpenAnim.isVisible = false
                binding.btnGotoDetail.isVisible = false
                binding.btnClose.isVisible = false
                binding.clBack.alpha = 0f
                binding.clBack.isVisible = true
                val animAlphaBack = ObjectAnimator.ofFloat(binding.clBack, "alpha", 0f, 1f)
                // Moves the top part up by the image height plus its top offset, for example
                // height 300 and top 40 give -340 px.
                val animTopTranslation = ObjectAnimator.ofFloat(
                    binding.clFrontTop,
                    "translationY",
                    0f,
                    -(binding.ivFrontTop.height + binding.ivFrontTop.top).toFloat()
                )
                // Moves the bottom part down by the image height plus its bottom edge, for example
                // 300 plus a bottom of 340 gives 640 px.
                val animBottomTranslation = ObjectAnimator.ofFloat(
                    binding.clFrontBottom,
                    "translationY",
                    0f,
                    (binding.ivFrontTop.height + binding.ivFrontTop.bottom).toFloat()
                )
                val animBottomAlpha = ObjectAnimator.ofFloat(binding.clFront, "alpha", 1f, 0f)
                // Ending and cancelling both hide the front and start the back animation, so the
                // back is reached either way; cancel also restores the front alpha to 1.
                animBottomAlpha.doOnEnd {
                    binding.clFront.isVisible = false
                    startLoadSvga()
                }
                animBottomAlpha.doOnCancel {
                    binding.clFront.isVisible = false
                    startLoadSvga()
                    binding.clFront.alpha = 1f
                }
                val animSet = AnimatorSet()
                animSet.playTogether(
                    animAlphaBack,
                    animTopTranslation,
                    animBottomTranslation,
                    animBottomAlpha
                )
                animSet.duration = 1000L
                animSet.startDelay = 100L
                animSet.start()

            }, 100L)
        }
    }

    /**
     * Energy zero shows only the stone block; stone zero shows only the energy block; the divider
     * appears only when both are nonzero. If both are zero the first branch applies and the stone
     * block shows "0".
     */
    private fun setTotalData() {
        binding.tvEnergy.text = "${redPacketDetailBean.totalEnergy}"
        binding.tvStone.text = "${redPacketDetailBean.totalStone}"
        if (redPacketDetailBean.totalEnergy == 0) {
            binding.flEnergy.isVisible = false
            binding.line.isVisible = false
            binding.flStone.isVisible = true
        } else if (redPacketDetailBean.totalStone == 0) {
            binding.flEnergy.isVisible = true
            binding.line.isVisible = false
            binding.flStone.isVisible = false
        } else {
            binding.flEnergy.isVisible = true
            binding.line.isVisible = true
            binding.flStone.isVisible = true
        }
    }
}
