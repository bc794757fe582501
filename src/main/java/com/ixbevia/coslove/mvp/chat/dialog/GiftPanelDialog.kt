/*
 * A dialog lets the user pick a gift from a grid, choose an amount and send it after the stone
 * balance is checked. getBundleData reads the role and flags first, then initView creates the
 * GiftPanelVM, seeds the amount, registers observers, builds the grid and wires the listeners. The
 * VM's LiveData (cost, amount, typed amount, rank, play event) and the shared gift-list cache flow
 * back into the views through observerToRefreshUI. Sending runs checkStoneEnoughBeforeSend, then
 * doForSendGift, then either a direct VM send or a confirmation dialog. A non-null giftPlayLd then
 * closes the panel and posts the event on the bus. The VM's curPos and curGiftItemBean hold the
 * selection that all of these steps share.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.GiftItemBean
import com.ixbevia.coslove.bean.GiftPlayEvent
import com.ixbevia.coslove.bean.SimpleRankBean
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.databinding.DialogGiftPanelBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.gift.GiftItemCacheManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.setPrivateData
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.lib.common.utils.CommonDataManager
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.hjq.toast.ToastUtils

import java.util.concurrent.atomic.AtomicReference

class GiftPanelDialog : BaseDialogFragment<DialogGiftPanelBinding>() {
    /**
     * Taken from the role info type, 0 when the role is unknown, and passed as "roleType" to the
     * ranking page URL.
     */
    private var roleType = 0

    /**
     * Its height LiveData drives the panel's translation in observerToRefreshUI, and onDestroy
     * stops it.
     */
    private val keyboardMutual: KeyboardMutual by lazy(GiftPanelDialogKeyboardMutualClosure2)

    /**
     * Created in initView; every use goes through ?., so calls made before initView do nothing.
     */
    internal var giftPanelVM: GiftPanelVM? = null

    private var role: String? = null
    /**
     * Set to true and persisted under key_has_send_gift when a gift play event arrives; read back
     * from that key in getBundleData.
     */
    private var hasSendGift: Boolean = false//是否送过礼物
    /**
     * True only when role info exists and its exclusive equals 0; missing role info gives false,
     * which hides the rank strip in updateSimpleRank.
     */
    private var isPublic = false//区分官方还是自建

    override fun getBundleData() {
        super.getBundleData()
        // With no arguments, role stays null and both flags keep their defaults.
        arguments?.let {
            role =
                it.getString("role", "")
            isPublic = RoleInfoManager.getRoleInfo(role)?.exclusive == 0
            roleType = RoleInfoManager.getRoleInfo(role)?.type ?: 0
            LogUtils.i("自建人物类型：$roleType")
            // The literal is on the left, so a null stored value compares false instead of
            // failing.
            hasSendGift = "true" == CommonDataManager.getInstance().getPrivateDataStringValueByKey(
                UserManager.getInstance().memberId, "key_has_send_gift"
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        this.dialog?.window?.setDimAmount(0.0f)
        // Scoped to this fragment; role is copied in before onResume uses it for the rank request.
        giftPanelVM = ViewModelProvider(this)[GiftPanelVM::class.java]
        giftPanelVM?.role = role
        binding?.run {
            // Each time the window regains focus, for example after the purchase BrowserDialog
            // closes, the stone balance is requested again.
            root.viewTreeObserver.addOnWindowFocusChangeListener {
                onLocalWindowFocusChanged(it)
            }
        }
        initData()
        observerToRefreshUI()
        initRecyclerView()
        initListener()
    }

    private fun initData() {
        if (binding != null) {
            binding?.tvTotalStone?.text = (StoneInfoManager.getValue() ?: 0).toString()
            // Tag 0 selects an amount of 1.
            updateSelectGiftCountUI(0)
        }
    }

    private fun initListener() {
        binding?.run {
            tvMoreAmount.click(GiftPanelDialogInitListenerClosure1x1(this))
            // Puts the cursor at the end of the current text.
            tvMoreAmount.text.toString().let {
                if (it.length >= 0) {
                    tvMoreAmount.setSelection(it.length)
                } else {
                    tvMoreAmount.setSelection(0)
                }
            }
            clSimpleRank.clickWithTrigger {
                ReportManager.reportEvent("click",
                    "obj_id" to "ranking_click",
                    "obj_type" to "chat")
                jumpToGiftRankListPage()
            }
            // Tapping the outer background dismisses, and the dismiss override also reloads the
            // gift list.
            clBg.clickWithTrigger {
                dismiss()
            }
            // Opens the purchase page with type stoneMore and scene send_gift_panel.
            stoneLayout.click {
                val url =
                    WebUrl.GENERAL_PURCHASE.webParams("type", "stoneMore").webParams("scences", "send_gift_panel")
                context?.let { it1 -> BrowserDialog(it1, url).show() }
            }
            llSend.clickWithTrigger {
                checkStoneEnoughBeforeSend()
            }
            // The VM changes the amount; the new amount and cost return through amountLd and
            // coastLd.
            tvAdd.click {
                giftPanelVM?.increaseAmount()
            }
            tvRemove.click {
                giftPanelVM?.reduceAmount()
            }
            // Sets the amount first, then runs the send check, which reads amountLd and coastLd.
            tvNum10.clickWithTrigger {
                updateSelectGiftCountUI(1)
                checkStoneEnoughBeforeSend()
            }
            tvNum100.clickWithTrigger {
                updateSelectGiftCountUI(2)
                checkStoneEnoughBeforeSend()
            }
            // Restores the VM's current count, then sends it.
            tvSendMore.clickWithTrigger {
                giftPanelVM?.resumeCurCount()
                checkStoneEnoughBeforeSend()
            }
            // AmountInputFilter limits what may be typed into the amount field.
            tvMoreAmount.filters = arrayOf(AmountInputFilter())
            tvMoreAmount.setOnEditorActionListener { _, actionId, _ ->
                LogUtils.i("按下的是啥键盘：" + actionId)
                // Only the Done action is handled and consumed (true); any other action returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Posting delays hiding the keyboard until the current editor event finishes.
                    tvMoreAmount.post {
                        keyboardMutual.hideKeyboard(tvMoreAmount)
                    }
                    // An empty field is refilled with moreAmount, or 999 when that is null, so
                    // there is always a number to parse.
                    if (tvMoreAmount.text.toString().isEmpty()) {
                        tvMoreAmount.setText(
                            ((giftPanelVM?.moreAmount?.value ?: 999).toString())
                        )
                    }
                    // Non-numeric or out-of-range text makes toIntOrNull return null, and
                    // inputCurCount is then skipped.
                    tvMoreAmount.text.toString().toIntOrNull()?.let {
                        giftPanelVM?.inputCurCount(it)
                    }
                    true
                } else false
            }
        }
    }

    private fun observerToRefreshUI() {
        // Posted to run after layout. A positive height while isKeyboardShow is false lifts the
        // panel by height plus navigation bar: height 300 and bar 48 give -348. While the keyboard
        // shows it uses -33dp, and height 0 resets it to 0.
        keyboardMutual.heightLiveData().observe(this, GiftPanelDialogSamAndroidxLifecycleObserverClosure0 { height: Int ->
            LogUtils.i("高度是啥:" + height)
            LogUtils.i("navigationBarHeight:" + navigationBarHeight)
            binding?.run {
                root.post {
                    if (height > 0) {
                        if (!keyboardMutual.isKeyboardShow) {
                            clBg.translationY =
                                -height * 1.0f - navigationBarHeight
                        } else {
                            clBg.translationY =
                                (-33.dp2px * 1.0f)
                        }
                    } else {
                        clBg.translationY = 0f
                    }
                }
            }
        })
        // Each new StoneInfo rewrites the balance text with its total.
        StoneInfoManager.observe(this, GiftPanelDialogSamAndroidxLifecycleObserverClosure0 { it: StoneInfo ->
            binding?.tvTotalStone?.text = (it.total).toString()
        })
        // The list comes from the shared cache; any non-empty list selects the first gift.
        GiftItemCacheManager.getInstance().giftListBean?.observe(this) {
            if (it != null) {
                it.items?.let { items ->
                    binding?.rvGift?.models = items
                    if (items.size > 0) {
                        setSelectedPos(0)
                    }
                }
            }
        }
        giftPanelVM?.simpleRankBeanLd?.observe(this) {
            if (it != null) {
                updateSimpleRank(it)
            }
        }

        // A non-null play event persists the sent flag, dismisses the panel, then posts the event
        // for other receivers.
        giftPanelVM?.giftPlayLd?.observe(this, GiftPanelDialogSamAndroidxLifecycleObserverClosure0 { it: GiftPlayEvent? ->
            if (it != null) {
                hasSendGift = true
                "true".setPrivateData("key_has_send_gift")
                LogUtils.i("关闭弹窗，去播放礼物：$it")
                dismiss()
                EventBusUtils.post(it)
            }
        })
        giftPanelVM?.coastLd?.observe(this) {
            if (it != null) {
                // Shows the cost followed by the currency suffix.
                binding?.tvCoast?.text = "$it" + "月石"
            }
        }
        giftPanelVM?.amountLd?.observe(this) {
            if (it != null) {
                notifyCurItemAmountChange()
            }
        }
        // A moreAmount value is written back into the field, where it again passes through the
        // input filter.
        giftPanelVM?.moreAmount?.observe(this) {
            if (it != null) {
                binding?.tvMoreAmount?.setText(it.toString())
            }
        }
    }

    private fun notifyCurItemAmountChange() {
    }

    /**
     * The list is fetched only while the grid is empty; rank and balance are requested on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (binding?.rvGift?.models.isNullOrEmpty()) {
            giftPanelVM?.getGiftList()
        }
        giftPanelVM?.getSimpleRank(role)
        StoneInfoManager.requestStoneInfo()
        ReportManager.reportEvent("show",
            "obj_id" to "gift_popup_view",
            "obj_type" to "chat")
    }

    private fun onLocalWindowFocusChanged(isFocus: Boolean) {
        if (isFocus) {
            //请求钻石余额
            StoneInfoManager.requestStoneInfo()
        }
    }

    /**
     * The heartbeat flags are reset whenever the grid is rebuilt. Removing the decoration before
     * adding it keeps repeated calls from stacking offsets.
     */
    private fun initRecyclerView() {
        isFirstHeartBeat = true
        isPlayingFirstEnterHeartBeat = false
        binding?.rvGift?.removeItemDecoration(itemDecoration)
        binding?.rvGift?.addItemDecoration(itemDecoration)
        val mRoot = AtomicReference<ConstraintLayout?>(binding?.root)
        // A vertical grid with spanCount columns and one item type; binding is handed to the
        // closure with this dialog and the root reference.
        binding?.rvGift?.grid(spanCount, RecyclerView.VERTICAL)?.setup {
            addType<GiftItemBean>(R.layout.item_gift)
            onBind(GiftPanelDialogInitRecyclerViewClosure1x1(this@GiftPanelDialog, mRoot))
        }?.models =  mutableListOf<GiftItemBean>()
    }

    /**
     * positionStr must be numeric; toInt throws NumberFormatException otherwise.
     */
    fun doForClickItem(item: GiftItemBean, positionStr: String) {
        setSelectedPos(positionStr.toInt())
    }

    /**
     * Sets the gift directly without touching curPos, resets the amount to 1, then runs the
     * balance check.
     */
    fun doForClickSendGift(item: GiftItemBean, positionStr: String) {
        LogUtils.i("点击发送礼物" + item)
        giftPanelVM?.curGiftItemBean = item
        updateSelectGiftCountUI(0)
        //获取当前余额，判断是否需要充值，钻石是否够
        checkStoneEnoughBeforeSend()
    }

    /**
     * Both axes scale 1 to 1.05 to 1 together over 350 ms, a brief pulse on the tapped view.
     */
    fun selectItemAnimation(view: View) {
        val selectAniamtionX = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            1f,
            1.05f,
            1.0f,
        )
        val selectAniamtionY = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            1f,
            1.05f,
            1.0f,
        )
        selectAniamtionX.interpolator = LinearInterpolator()
        selectAniamtionY.interpolator = LinearInterpolator()
        selectAniamtionX.duration = 350 // 动画持续时间，以毫秒为单位
        selectAniamtionY.duration = 350 // 动画持续时间，以毫秒为单位
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            selectAniamtionX,
            selectAniamtionY,
        )
        animatorSet.start()
    }

    /**
     * Public so the bind closure can read it; only onAnimationEnd clears it, after the first run
     * completes.
     */
    var isFirstHeartBeat = true//礼物列表上第一个布局第一次弹起来的动画只执行一次
    /**
     * Blocks a second bounce from starting while one is running.
     */
    private var isPlayingFirstEnterHeartBeat = false//正在播放第一个布局第一次弹起来的动画
    private var animatorSet: AnimatorSet? = null
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var animator3: ObjectAnimator? = null
    /**
     * The 18 translationY keyframes are spread linearly over the set's 550 ms, about 32 ms per
     * step. They give a drop of about 10 px, a dip of 2 px, a smaller rebound of about 6 px, and
     * settle at 0.
     */
    fun firstEnterHeartBeatAnimation(view: View) {
        if (isPlayingFirstEnterHeartBeat) {
            LogUtils.i("正在播放，不需要")
            return
        }
        isPlayingFirstEnterHeartBeat = true
        LogUtils.i("做了抖动动画")
        val animator3 = ObjectAnimator.ofFloat(
            view,
            "translationY",
            0f, -4.15f, -7.26f, -9.34f, -10.37f, -9.34f, -7.26f, -4.15f, 0f,
            2f, -2.9f, -4.94f, -6.11f, -6.42f, -5.86f, -4.44f, -2.16f, 0.0f
        )
        animator3.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        // A duration set on the AnimatorSet overrides the child animator's own duration.
        animatorSet.duration = 550
        animatorSet.playTogether(
            animator3
        )
        animatorSet.addListener(
            object :Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {
                }
                override fun onAnimationEnd(p0: Animator) {
                    isFirstHeartBeat = false
                    isPlayingFirstEnterHeartBeat = false
                }
                override fun onAnimationCancel(p0: Animator) {
                }
                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        animatorSet.start()
    }

    /**
     * Needs a selected gift, reports the click with id and amount, then compares total to cost
     * with null read as 0. Total 150 against cost 200 opens the stoneShortage purchase page
     * instead of sending.
     */
    private fun checkStoneEnoughBeforeSend() {
        if (giftPanelVM?.curGiftItemBean == null) {
            ToastUtils.show("请先选择要发送的礼物")
            return
        }
        val id = giftPanelVM?.curGiftItemBean?.id
        val amount = giftPanelVM?.amountLd?.value
        ReportManager.reportEvent("click",
            "obj_id" to "gift_send_click",
            "obj_type" to "chat",
            "gift_id" to "$id",
            "gift_num" to "$amount")
        LogUtils.i("剩余总数：${StoneInfoManager.getValue()?.total},需要花费" + giftPanelVM?.coastLd?.value)
        if ((StoneInfoManager.getValue()?.total
                ?: 0) >= (giftPanelVM?.coastLd?.value ?: 0)
        ) {
            //直接发送
            doForSendGift()
        } else {
            //去充值钻石
            LogUtils.i("钻石不足,需要：" + giftPanelVM?.coastLd?.value)
            val url =
                WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage").webParams("scences", "send_gift")
            context?.let { it1 -> BrowserDialog(it1, url).show() }
        }
    }

    private fun doForSendGift() {
        // Passes when a gift is selected and the amount is null or non-zero; an amount of 0 falls
        // through to the toast.
        if (giftPanelVM?.curGiftItemBean != null
            &&
            (giftPanelVM?.amountLd?.value == null ||
                    (giftPanelVM?.amountLd?.value != null && giftPanelVM?.amountLd?.value!! != 0))
        ) {
            // A direct send happens only when the amount is at most 1 (null counts as 1) and the
            // cost is at most 200. Amount 1 at cost 200 sends directly, cost 201 or amount 10 ask
            // for confirmation.
            if ((giftPanelVM?.amountLd?.value ?: 1) <= 1 && (giftPanelVM?.coastLd?.value ?: 0) <= 200) {
                LogUtils.i("一个礼物，且价值小于200月石，直接发送")
                val id = giftPanelVM?.curGiftItemBean?.id
                val amount = giftPanelVM?.amountLd?.value
                ReportManager.reportEvent("click",
                    "obj_id" to "gift_send",
                    "obj_type" to "chat",
                    "gift_id" to "$id",
                    "gift_num" to "$amount")
                giftPanelVM?.sendGift()
            } else {
                //大于一个礼物需要弹窗确认发送
                //确认框
                LogUtils.i("大于一个礼物需要弹窗确认发送")
                // The confirm callback reads id and amount again when pressed, so it reports the
                // values current at that moment.
                val fd = SendGIftConfirmDialog()
                fd.setCallBack(object : SendGIftConfirmDialog.CallBack {
                    override fun confirm() {
                        val id = giftPanelVM?.curGiftItemBean?.id
                        val amount = giftPanelVM?.amountLd?.value
                        ReportManager.reportEvent("click",
                            "obj_id" to "gift_send",
                            "obj_type" to "chat",
                            "gift_id" to "$id",
                            "gift_num" to "$amount")
                        giftPanelVM?.sendGift()
                    }
                })
                val bundle = Bundle()
                // The item and amount, defaulting to 1, go to the confirm dialog as arguments, and
                // the child fragment manager shows it.
                bundle.putParcelable("GiftItemBean", giftPanelVM?.curGiftItemBean)
                bundle.putInt("amount", giftPanelVM?.amountLd?.value ?: 1)
                fd.arguments = bundle
                fd.show(childFragmentManager, "")
            }
        } else {
            ToastUtils.show("请先选择要发送的礼物")
        }
    }

    /**
     * Gives the last grid row a larger bottom gap than the others. With 10 items and 4 columns, 10
     * % 4 = 2 makes the last row start at 8, so positions 8 and 9 get 26. With 8 items the last
     * row starts at 4.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            val dataSize = parent.models?.size ?: 0
            val lastRowStartPos = if (dataSize % spanCount != 0) {
                dataSize - dataSize % spanCount
            } else {
                dataSize - spanCount
            }
            if (pos < dataSize && pos >= lastRowStartPos) {
                outRect.bottom = UIUtil.getDimenBySW(26).toInt()
            } else {
                outRect.bottom = UIUtil.getDimenBySW(1).toInt()
            }
        }
    }

    /**
     * Declared after itemDecoration, but the decoration reads it only at layout time, after
     * construction has finished.
     */
    private val spanCount = 4

    /**
     * Returns early when pos is already current; otherwise it stores the gift, redraws every row
     * and resets the amount to 1.
     */
    private fun setSelectedPos(pos: Int) {
        if (giftPanelVM?.curPos == pos) return
        giftPanelVM?.curPos = pos
        if (binding?.rvGift?.models != null && (binding?.rvGift?.models
                ?: arrayListOf()).size >= pos
        ) {
            val item = binding?.rvGift?.models!![pos]
            giftPanelVM?.curGiftItemBean = item as GiftItemBean
        }
        binding?.rvGift?.adapter?.notifyDataSetChanged()
        giftPanelVM?.selectAmount(1)//默认都是1
    }

    private fun updateSelectGiftCountUI(tag: Int) {
        if (binding == null) {
            return
        }
        // Tag 1 selects 10, tag 2 selects 100, and any other tag selects 1.
        when (tag) {
            1 -> {
                giftPanelVM?.selectAmount(10)
            }
            2 -> {
                giftPanelVM?.selectAmount(100)
            }
            else -> {//0
                giftPanelVM?.selectAmount(1)
            }
        }
    }

    /**
     * 跳转礼物排行榜页面
     */
    private fun jumpToGiftRankListPage() {
        // A local copy lets the null check smart-cast role to a non-null string.
        val cr = role
        if (cr.isNullOrEmpty()) {
            ToastUtils.show("该角色不存在")
            return
        }
        WebUrl.GIFT_RANKING_LIST.webParams("role", cr).webParams("roleType",roleType.toString()).navToWebPager()
    }

    private fun updateSimpleRank(bean: SimpleRankBean) {
        // The rank strip shows only for roles where isPublic is true; the three avatars need at
        // least three ranking entries, or the text placeholder shows.
        if (isPublic) {
            binding?.let {
                it.clSimpleRank.visibility = View.VISIBLE
                it.svgaShine.visibility = View.VISIBLE
                if (bean.rankingList != null && bean.rankingList!!.isNotEmpty() && bean.rankingList!!.size >= 3) {
                    it.clUserRank.visibility = View.VISIBLE
                    it.ivRankListText.visibility = View.GONE
                    ImageUtil.showCircleImageWithBorder(
                        context,
                        bean.rankingList?.get(0)?.avatarUrl,
                        R.drawable.img_default_load,
                        it.imgAvatar1,
                        1.dp2px
                    )
                    ImageUtil.showCircleImageWithBorder(
                        context,
                        bean.rankingList?.get(1)?.avatarUrl,
                        R.drawable.img_default_load,
                        it.imgAvatar2,
                        1.dp2px
                    )
                    ImageUtil.showCircleImageWithBorder(
                        context,
                        bean.rankingList?.get(2)?.avatarUrl,
                        R.drawable.img_default_load,
                        it.imgAvatar3,
                        1.dp2px
                    )
                } else {
                    it.clUserRank.visibility = View.GONE
                    it.ivRankListText.visibility = View.VISIBLE
                }
            }
        } else {
            binding?.let {
                it.clSimpleRank.visibility = View.GONE
                it.svgaShine.visibility = View.GONE
            }
        }
    }

    override fun dismiss() {
        // The gift list is requested again before the dialog closes.
        giftPanelVM?.getGiftList()
        super.dismiss()
    }

    override fun onDestroy() {
        // The keyboard observer is stopped before the fragment is destroyed.
        keyboardMutual.stopObserver()
        animator3?.cancel()
        super.onDestroy()
    }

}
