/*
 * Shows a red packet from a group chat as a two-faced dialog: a front face with the sealed packet,
 * an open button or a status line, and a back face with a summary header and a list of receivers.
 * onCreate inflates the layout and calls initView. initView wires the buttons and builds the
 * receiver list with its header, then starts the async sender lookup in initData and picks the
 * front state from code in setCode. The caller supplies the doOpen and doDetail callbacks and
 * later passes the server detail to setRedPacketDetail. That method fills the header and the list,
 * then either swaps straight to the back face or splits the front face open with an animation.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.databinding.DialogRedPacketDetailWorldBinding
import com.ixbevia.coslove.databinding.ViewRedPacketDetailHeadBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.isSelfSendRedPacket
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.visible
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar

/**
 * code picks the front-face state in setCode; besides the documented values, 113 is also handled
 * there, and any other value leaves only the open button showing.
 */
class WorldDetailRedPacketDialog(
    context: Context, var chatMsgInfo: ChatMsgInfo,

    /**
     * 0.默認
     * 16002 太慢了 (1小時過期)
     * 16003 手慢了(手慢了，紅包已經派完了)
     * 16004 已領取
     * 16005 專屬紅包
     */
    var code: Int = 0
) :
    BaseDialog(context, R.style.dialog_privacy) {
    /**
     * Assigned in onCreate before initView runs, so no view method may be called before the dialog
     * is created.
     */
    lateinit var binding: DialogRedPacketDetailWorldBinding
    /**
     * Set in initView; initData and setRedPacketDetail both write into it.
     */
    lateinit var headBinding: ViewRedPacketDetailHeadBinding
    /**
     * Only assigned in setRedPacketDetail; getOpenCountText reads it unchecked, while
     * isSelfReceiver guards it with isInitialized.
     */
    lateinit var redPacketDetailBean: RedPacketDetailBean
    /**
     * Invoked with this dialog from the open button's click, after that button is hidden and the
     * coin image is shown.
     */
    private var doOpen: ((dialog: WorldDetailRedPacketDialog) -> Unit)? = null
    /**
     * Invoked from btnGotoDetail with fromAnim = false.
     */
    internal var doDetail: ((dialog: WorldDetailRedPacketDialog, fromAnim: Boolean) -> Unit)? = null
    val coinUrl: String = "ic_red_packet_coin.webp".asOnline()

    init {
        // The eight-digit hex is a fully transparent ARGB colour for the dialog window.
        window.setUpDialogWindow("#00000000")
    }

    fun getDoOpen(): ((dialog: WorldDetailRedPacketDialog) -> Unit)? {
        return doOpen
    }

    fun setDoOpen(doOpen: ((dialog: WorldDetailRedPacketDialog) -> Unit)?) {
        this.doOpen = doOpen
    }

    fun getDoDetail(): ((dialog: WorldDetailRedPacketDialog, fromAnim: Boolean) -> Unit)? {
        return doDetail
    }

    fun setDoDetail(doDetail: ((dialog: WorldDetailRedPacketDialog, fromAnim: Boolean) -> Unit)?) {
        this.doDetail = doDetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView =
            layoutInflater.inflate(R.layout.dialog_red_packet_detail_world, null)
        setContentView(mView)
        // The binding must exist before initView, which reads it throughout.
        binding = DialogRedPacketDetailWorldBinding.bind(mView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
        // Set after initView; setRedPacketDetail later decides whether tvTipBottom is shown.
        binding.tvTipBottom.text = KvModel.groupRedExpireMsg
    }

    fun initView() {

        // Pushes the toolbar down by the status bar height so it is not drawn under the bar.
        binding.llToolbar.setMarginTop(ImmersionBar.getStatusBarHeight(context))
        // Swaps in the pressed image while the finger is down; returning false leaves the event
        // unconsumed so the click handler still runs.
        binding.btnOpen.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.btnOpen.setImageResource(R.drawable.ic_red_packet_front_open_1)
                }

                // CANCEL is handled too, so the normal image comes back when a gesture is aborted.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.btnOpen.setImageResource(R.drawable.ic_red_packet_front_open)
                }
            }
            return@setOnTouchListener false
        }
        binding.btnClose.clickWithTrigger {
            dismiss()
        }
        binding.btnBack.clickWithTrigger {
            dismiss()
        }
        binding.btnGotoDetail.clickWithTrigger {
            getDoDetail()?.invoke(this, false)
        }
        binding.btnOpenAnim.loadImage(coinUrl, WorldDetailRedPacketDialogInitViewClosure5)
        // Hides the button and shows the coin image at once, so a second tap has nothing to hit
        // while the caller handles the open.
        binding.btnOpen.clickWithTrigger {
            binding.btnOpen.visibility = View.GONE
            binding.btnOpenAnim.visibility = View.VISIBLE
            reportEvent("click", "redpacket_open_click", "send_redpacket", "source", "group")
            getDoOpen()?.invoke(this)
        }
        binding.clFront.clickWithTrigger {
            dismiss()
        }
        binding.clFrontContent.clickWithTrigger { WorldDetailRedPacketDialogInitViewClosure8.invoke(it) }
        setOnDismissListener {

        }
        // A linear layout manager is applied to rvOpen before the adapter is set on it.
        val adapter = WorldDetailRedPacketDialogInitViewRedPacketAdapterClosure(this)
        binding.rvOpen.linear().adapter = adapter
        // rvOpen is passed only for layout params; attachToRoot is false because the header goes
        // through the adapter, not the view tree.
        headBinding = ViewRedPacketDetailHeadBinding.bind(
            layoutInflater.inflate(
                R.layout.view_red_packet_detail_head,
                binding.rvOpen,
                false
            )
        )
        (binding.rvOpen.adapter as? BindingAdapter)?.addHeader(1)
        // initData runs before setCode. When its user request returns, it rewrites tvNameFront
        // with the bless text only for codes outside 16002 to 16004, so the status text that
        // setCode set stays.
        initData()
        // The Boolean result is not used here.
        setCode()
    }

    /**
     * Runs only while the front face is visible: the content, top and bottom pop from zero scale,
     * overshoot to 1.05, dip to 0.95 and settle at 1 over 500 ms.
     */
    fun startFrontAnim() {
        if (binding.clFront.visibility == View.VISIBLE) {
            val animSet = AnimatorSet()
            animSet.playTogether(
                ObjectAnimator.ofFloat(binding.clFrontContent, "scaleX", 0f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(binding.clFrontContent, "scaleY", 0f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(binding.clFrontTop, "scaleX", 0f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(binding.clFrontTop, "scaleY", 0f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(binding.clFrontBottom, "scaleX", 0f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(binding.clFrontBottom, "scaleY", 0f, 1.05f, 0.95f, 1f),
            )
            animSet.duration = 500
            animSet.start()
        }
    }

    /**
     * Plays the asset SVGA once (loops = 1); the success callback gets this dialog.
     */
    fun startLoadSvga() {
        binding.ivAnim.loops = 1
        context.loadImage("RedPacketForYou.svga".asAsset()) {
            asSvga()
            onSvgaSuccess(WorldDetailRedPacketDialogStartLoadSvgaClosure1x1(this@WorldDetailRedPacketDialog))
        }
    }

    /**
     * Returns true for each listed code and false otherwise. Example: code 16004 on a type 3
     * packet hides tvNameFront and, once the lookup returns, shows the exclusive row with the
     * receiver's nickname and "已领取"; other types just get "已领取" as the name line.
     */
    fun setCode(): Boolean {
        when (code) {
            0 -> {
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnOpen.visibility = View.VISIBLE
                // In the default state only the sender sees the detail button.
                binding.btnGotoDetail.visibility =
                    if (isSelfSendRedPacket(chatMsgInfo)) View.VISIBLE else View.GONE
                binding.tvNameFront.text = chatMsgInfo.redPacketInfo?.bless
            }

            16002 -> {
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnOpen.visibility = View.GONE
                // For an expired packet, the detail button goes to the sender or to the designated
                // receiver (toMemberId equals the current member).
                binding.btnGotoDetail.visibility =
                    if (isSelfSendRedPacket(chatMsgInfo)
                        || chatMsgInfo.redPacketInfo?.toMemberId == UserManager.getInstance().memberId
                    ) View.VISIBLE else View.GONE
                // Two lines are needed because the status text holds a line break.
                binding.tvNameFront.maxLines = 2
                binding.tvNameFront.text = "该红包已超过1小时\n无法领取"
            }

            16003 -> {
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnOpen.visibility = View.GONE
                binding.btnGotoDetail.visibility = View.VISIBLE
                binding.tvNameFront.text = "手慢了，红包派完了"
                // For type 3 the name line is swapped for the receiver's nickname once the lookup
                // returns.
                if (chatMsgInfo.redPacketInfo?.type == 3) {
                    chatMsgInfo.redPacketInfo?.toMemberId?.let {
                        CharacterManager.requestUserInfo(lifecycleScope, it) {
                            binding.tvNameFront.visibility = View.GONE
                            binding.llExclusive.visibility = View.VISIBLE
                            binding.tvOnly.visibility = View.GONE
                            binding.tvExclusive.text = it?.nickname
                            binding.tvExclusiveEnd.text = "已领取"
                        }
                    }
                } else {
                    binding.tvNameFront.text = "手慢了，红包派完了"
                }
            }

            16004 -> {
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnOpen.visibility = View.GONE
                binding.btnGotoDetail.visibility = View.VISIBLE
                if (chatMsgInfo.redPacketInfo?.type == 3) {
                    chatMsgInfo.redPacketInfo?.toMemberId?.let {
                        CharacterManager.requestUserInfo(lifecycleScope, it) {
                            binding.tvNameFront.visibility = View.GONE
                            binding.llExclusive.visibility = View.VISIBLE
                            binding.tvOnly.visibility = View.GONE
                            binding.tvExclusive.text = it?.nickname
                            binding.tvExclusiveEnd.text = "已领取"
                        }
                    }
                } else {
                    binding.tvNameFront.text = "已领取"
                }
            }

            // A packet meant for one member: the exclusive row shows that member's nickname, and
            // tvOnly keeps whatever the layout gives it.
            16005 -> {
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnOpen.visibility = View.GONE
                binding.btnGotoDetail.visibility =
                    if (isSelfSendRedPacket(chatMsgInfo)) View.VISIBLE else View.GONE
                chatMsgInfo.redPacketInfo?.toMemberId?.let {
                    CharacterManager.requestUserInfo(lifecycleScope, it) {
                        binding.tvNameFront.visibility = View.GONE
                        binding.llExclusive.visibility = View.VISIBLE
                        binding.tvExclusive.text = it?.nickname
                    }
                }
            }

            // Only swaps button visibility; the name line is left to initData.
            113 -> {
                binding.btnOpenAnim.visibility = View.VISIBLE
                binding.btnOpen.visibility = View.GONE
                binding.btnGotoDetail.visibility = View.GONE
            }

            else -> {
                // An unknown code falls back to the openable look and reports false.
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnOpen.visibility = View.VISIBLE
                return false
            }

        }
        return true
    }

    /**
     * Fills the sender's avatar and name on both faces after the user lookup, and shows the front
     * face unless the detail face is already shown. Nothing is filled when fromMemberId is null.
     */
    fun initData() {
        chatMsgInfo.redPacketInfo?.fromMemberId?.let {
            CharacterManager.requestUserInfo(lifecycleScope, it) {
                headBinding.ivAvatarBack.loadImage(it?.avatar, WorldDetailRedPacketDialogInitDataClosure1x1x1)
                binding.ivAvatarFront.loadImage(it?.avatar, WorldDetailRedPacketDialogInitDataClosure1x1x2)
                headBinding.tvUser.text = "${it?.nickname}发出的红包"
                binding.tvUserFront.text = "${it?.nickname}发出的红包"

                headBinding.tvName.text = chatMsgInfo.redPacketInfo?.bless
                if (code !in 16002..16004) {
                    binding.tvNameFront.text = chatMsgInfo.redPacketInfo?.bless
                }
                // The lookup can return after setRedPacketDetail has already revealed the back
                // face, so the front is only forced back when the back is not showing.
                if (binding.clBack.visibility != View.VISIBLE) {
                    binding.clFront.visibility = View.VISIBLE
                    binding.clBack.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores the bean first, because setTotalData and getOpenCountText read the field rather than
     * the parameter. With needAnim false the back face replaces the front at once and the SVGA
     * plays; with true the front is split open after a delay.
     */
    fun setRedPacketDetail(detailBean: RedPacketDetailBean, needAnim: Boolean = false) {
        redPacketDetailBean = detailBean
        reportEvent("page_view", "receive_redpacket_uv", "send_redpacket", "source", "group")
        setTotalData()


        // Example: totalEnergy 50, totalStone 20 gives "50精力 + 20月石"; 50 and 0 gives "50精力"; both
        // zero gives an empty string.
        val total = if (detailBean.totalEnergy != 0 && detailBean.totalStone != 0) {
            "${detailBean.totalEnergy}精力 + ${detailBean.totalStone}月石"
        } else if (detailBean.totalEnergy != 0) {
            "${detailBean.totalEnergy}精力"
        } else if (detailBean.totalStone != 0) {
            "${detailBean.totalStone}月石"
        } else {
            ""
        }

        // The luck icon is shown only for type 1.
        headBinding.ivLuck.visibility =
            if (detailBean.type == 1) View.VISIBLE else View.GONE

        if (isSelfSendRedPacket(chatMsgInfo, true)) {
            // The bottom tip is hidden once every packet is taken; null receivers keep it visible.
            binding.tvTipBottom.visibility =
                if (detailBean.receivers != null && detailBean.number == detailBean.receivers?.size) View.GONE else View.VISIBLE
            // Example for the partly taken branch: number 5, three receivers with 60 energy in
            // all, totalEnergy 100 and no stone give "该红包已过期，已领取3/5个，共60/100精力".
            if (detailBean.status == 3) {               //已过期
                if (detailBean.receivers != null && detailBean.number == detailBean.receivers?.size) {
                    headBinding.tvTotal.text =
                        "该红包已过期，${detailBean.number}个红包共$total，已全部领完"
                } else {
                    var currEnergy = 0
                    var currStone = 0
                    detailBean.receivers?.forEach {
                        currEnergy += it.energy
                        currStone += it.stone
                    }
                    headBinding.tvTotal.text =
                        "该红包已过期，" + "已领取${detailBean.receivers?.size ?: 0}/${detailBean.number}个，共${getOpenCountText()}"
                }
            } else if (detailBean.status == 2) {      //已完成
                // Type 3 leaves off the "all taken" suffix.
                headBinding.tvTotal.text = if (detailBean.type == 3) {
                    "${detailBean.number}个红包共$total"
                } else {
                    "${detailBean.number}个红包共$total，已全部领完"
                }
            } else if (redPacketDetailBean.type == 3) {
                headBinding.tvTotal.text = "${detailBean.number}个红包共$total，等待对方领取"
            } else {
                headBinding.tvTotal.text =
                    "已领取${detailBean.receivers?.size ?: 0}/${detailBean.number}个，共${getOpenCountText()}"
            }
        } else {   //不是自己发的红包
            // For someone else's packet, amounts appear only for type 3 while it is not expired;
            // other types show counts alone.
            if (detailBean.type != 3) {
                false.visible(binding.tvTipBottom)
                if (detailBean.status == 3) {
                    if (detailBean.receivers != null && detailBean.number == detailBean.receivers?.size) {
                        headBinding.tvTotal.text =
                            "该红包已过期，${detailBean.number}个红包，已全部领完"
                    } else {
                        var currEnergy = 0
                        var currStone = 0
                        detailBean.receivers?.forEach {
                            currEnergy += it.energy
                            currStone += it.stone
                        }
                        headBinding.tvTotal.text =
                            "该红包已过期，已领取${detailBean.receivers?.size ?: 0}/${detailBean.number}个"
                    }
                } else if (detailBean.status == 2) {
                    headBinding.tvTotal.text = "${detailBean.number}个红包，已全部领完"
                } else {
                    headBinding.tvTotal.text =
                        "已领取${detailBean.receivers?.size ?: 0}/${detailBean.number}个"
                }
            } else {
                if (detailBean.status == 3) {
                    // A type 3 packet has one share, so an expired one always reads 0/1.
                    headBinding.tvTotal.text = "该红包已过期，领取0/1个"
                } else {
                    headBinding.tvTotal.text =
                        "${detailBean.number}个红包共$total"
                }
                false.visible(binding.tvTipBottom)
            }
        }

        (binding.rvOpen.adapter as? BindingAdapter)?.setModels(detailBean.receivers)

        if (!needAnim) {
            binding.clFront.visibility = View.GONE
            binding.clBack.visibility = View.VISIBLE
            startLoadSvga()
        } else {
            // Clears the coin image before the split animation.
            binding.btnOpenAnim.setImageDrawable(null)
            // Runs on btnOpen's handler 100 ms later, and the set adds another 100 ms start delay,
            // so the motion starts about 200 ms after this call.
            binding.btnOpen.postDelayed({
                binding.btnOpen.visibility = View.GONE
                binding.btnOpenAnim.visibility = View.GONE
                binding.btnGotoDetail.visibility = View.GONE
                binding.btnClose.visibility = View.GONE
                // Alpha is set to 0 before the view becomes visible, so the back face fades in
                // without a flash.
                binding.clBack.alpha = 0f
                binding.clBack.visibility = View.VISIBLE
                val animAlphaBack = ObjectAnimator.ofFloat(binding.clBack, "alpha", 0f, 1f)
                // The top half rises by ivFrontTop's height plus its top offset. Example: height
                // 300 and top 40 move it up 340 px.
                val animTopTranslation = ObjectAnimator.ofFloat(
                    binding.clFrontTop, "translationY",
                    0f, -(binding.ivFrontTop.height + binding.ivFrontTop.top).toFloat()
                )
                val animBottomTranslation = ObjectAnimator.ofFloat(
                    binding.clFrontBottom, "translationY",
                    0f, (binding.ivFrontTop.height + binding.ivFrontTop.bottom).toFloat()
                )

                // The front face fades out; the end and cancel listeners both receive this dialog.
                val animBottomAlpha = ObjectAnimator.ofFloat(binding.clFront, "alpha", 1f, 0f)
                animBottomAlpha.addListener(
                    WorldDetailRedPacketDialogSetRedPacketDetailLambdaLambdaInlinedDoOnEndClosure14x12x1(this)
                )
                animBottomAlpha.addListener(
                    WorldDetailRedPacketDialogSetRedPacketDetailLambdaLambdaInlinedDoOnCancelClosure14x12x1(this)
                )
                val animSet = AnimatorSet()
                animSet.playTogether(
                    animAlphaBack,
                    animTopTranslation, animBottomTranslation, animBottomAlpha
                )
                // All four animators share one 1000 ms duration.
                animSet.duration = 1000
                animSet.startDelay = 100
                animSet.start()

            }, 100)
        }
    }


    /**
     * Sums what the receivers got and compares it with the totals. Example: 60 energy received of
     * 100, with no stone, gives "60/100精力". When both totals are zero, the stone form "0/0月石" is
     * returned. Throws if called before setRedPacketDetail.
     */
    private fun getOpenCountText(): String {
        var currEnergy = 0
        var currStone = 0
        redPacketDetailBean.receivers?.forEach {
            currEnergy += it.energy
            currStone += it.stone
        }
        return if (redPacketDetailBean.totalEnergy != 0 && redPacketDetailBean.totalStone != 0) {
            "$currEnergy/${redPacketDetailBean.totalEnergy}精力，$currStone/${redPacketDetailBean.totalStone}月石"
        } else if (redPacketDetailBean.totalEnergy == 0) {
            "$currStone/${redPacketDetailBean.totalStone}月石"
        } else {
            "$currEnergy/${redPacketDetailBean.totalEnergy}精力"
        }
    }

    /**
     * False when the detail is not set yet or when no receiver's id equals the current member id.
     */
    private fun isSelfReceiver(): Boolean {
        if (::redPacketDetailBean.isInitialized) {
            val currId = UserManager.getInstance().memberId
            redPacketDetailBean.receivers?.forEach {
                if (it.receiveId == currId) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Fills the centre counts with the current user's share. Zero energy shows only stone plus the
     * auto-deposit tip, zero stone shows only energy, and both non-zero show both with the
     * divider. The tip text is written only in the zero-energy branch.
     */
    private fun setTotalData() {
        if (isSelfReceiver()) {
            redPacketDetailBean.receivers?.forEach {
                if (it.receiveId == UserManager.getInstance().memberId) {
                    headBinding.tvEnergy.text = "${it.energy}"
                    headBinding.tvStone.text = "${it.stone}"

                    if (it.energy == 0) {
                        headBinding.tvTipCenter.text = "已自动放入账户，可直接使用"
                        headBinding.flEnergy.visibility = View.GONE
                        headBinding.line.visibility = View.GONE
                        headBinding.flStone.visibility = View.VISIBLE
                    } else if (it.stone == 0) {
                        headBinding.flEnergy.visibility = View.VISIBLE
                        headBinding.line.visibility = View.GONE
                        headBinding.flStone.visibility = View.GONE
                    } else {
                        headBinding.flEnergy.visibility = View.VISIBLE
                        headBinding.line.visibility = View.VISIBLE
                        headBinding.flStone.visibility = View.VISIBLE
                    }
                }
            }
            true.visible(headBinding.clCountCenter, headBinding.tvTipCenter)
        } else {
            // A user who received nothing sees no centre counts and no tip.
            false.visible(headBinding.clCountCenter, headBinding.tvTipCenter)
        }
    }
}
