/*
 * Gift panel dialog for rewarding the author of a work. The launch arguments pick the gift list:
 * "story" reads it from GiftSourceManager, and any other source parses it from the stored AI novel
 * config. The view model holds the selected gift, amount and cost, and the views feed it through
 * the list, the 10/100 buttons, the plus/minus controls and the custom amount box. A send goes
 * through checkStoneEnoughBeforeSend, which either opens the purchase page or continues to
 * doForSendGift. doForSendGift then sends directly or asks for confirmation first, and gift play
 * events from the view model are forwarded over the event bus.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AINovelConfigBean
import com.ixbevia.coslove.bean.RewardGiftBean
import com.ixbevia.coslove.databinding.DialogRewardAuthorBinding
import com.ixbevia.coslove.manager.GiftSourceManager
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.dialog.AmountInputFilter
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.hjq.toast.ToastUtils

/**
 *剧情的礼物列表来源：GiftSourceManager；
其他：KvModel.getAiNovelConfigStr()
 */
class RewardAuthorDialog: BaseDialogFragment<DialogRewardAuthorBinding>() {
    /**
     * Null until initView creates it; every use goes through ?. so calls made before that do
     * nothing.
     */
    internal var giftPanelVM: RewardAuthorVM? = null

    //给当前作品打赏的来源 作品ID
    private var sourceId: String? = null
    /**
     * Created on first use, which is the keyboard height observer in observerToRefreshUI.
     */
    private val keyboardMutual: KeyboardMutual by lazy { KeyboardMutual() }

    // 礼物来源，说白了为剧情或者其他
    private var source: String? = "other"


    /**
     * Runs before initView, so source and sourceId are set by the time they are copied into the
     * view model.
     */
    override fun getBundleData() {
        super.getBundleData()
        // A missing argument becomes "" for the id and "other" for the source; only the exact
        // value "story" switches initData to GiftSourceManager.
        sourceId = arguments?.getString("sourceId","")
        source = arguments?.getString("source","other")
    }

    /**
     * The view model is created and given source and sourceId first, because every later step
     * reads it. Observers are registered before initData, which makes the first gift selection.
     */
    override fun initView(savedInstanceState: Bundle?) {
        giftPanelVM = ViewModelProvider(this).get(RewardAuthorVM::class.java)
        giftPanelVM?.source = source
        giftPanelVM?.sourceId = sourceId
        observerToRefreshUI()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initRcy()
    }

    /**
     * The list starts with an empty model list and is filled by initData; row binding is handed to
     * the closure object.
     */
    private fun initRcy() {
        binding?.rcy?.linear()?.setup {
            addType<RewardGiftBean>(R.layout.item_reward_gift)
            onBind(RewardAuthorDialogInitRcyClosure1x1x1(this@RewardAuthorDialog))
        }?.models = arrayListOf()
    }

    /**
     * Resets the amount to 1 before the balance check, so this path always checks the cost of a
     * single gift.
     */
    internal fun doForSendOne() {
        updateSelectGiftCountUI(0)
        checkStoneEnoughBeforeSend()
    }

    /**
     * A null item occurs when the list is empty (getOrNull(0) in initData), and it leaves the
     * current selection unchanged.
     */
    internal fun doForClickItem(pos:Int,item:RewardGiftBean?){
        if (item ==null) return

        giftPanelVM?.setCurGiftItemBean(item)
        giftPanelVM?.curPos = pos
        updateSelectGiftCountUI(0)
        // Redraws every row after the selected position changes.
        binding?.rcy?.adapter?.notifyDataSetChanged()
    }

    private fun initData() {
        val giftList = arrayListOf<RewardGiftBean>()

        if (source == "story"){
            GiftSourceManager.giftList[source]?.let { giftList.addAll(it) }
        }else {
            // Parses with Gson first; if Gson throws, the same string is parsed again with
            // FastJson. If the config has no gifts, the list stays empty and nothing is selected.
            var aiNovelConfigBean: AINovelConfigBean? =null
            val str = KvModel.aiNovelConfigStr
            try {
                aiNovelConfigBean = GsonUtil.getGson().fromJson(str,AINovelConfigBean::class.java)
            }catch (e:Exception){
                e.printStackTrace()
                KLog.i("fromJson","gson 解析 crash = ${e.message}")
                aiNovelConfigBean = JSON.parseObject(str,AINovelConfigBean::class.java)
                KLog.i("fromJson","换成 FastJson 解析 = $aiNovelConfigBean")
            }
            aiNovelConfigBean?.gifts?.let { giftList.addAll(it) }
        }
        binding?.rcy?.models = giftList

        //默认选中第一个礼物
        doForClickItem(0,giftList.getOrNull(0))
    }

    private fun initListener() {
        binding?.apply {
            clRoot.clickWithTrigger {
                dismiss()
            }

            // The balance area opens the purchase page tagged with the "theater_reward" scene,
            // whether or not the balance is short.
            stoneLayout.click {
                val url = WebUrl.GENERAL_PURCHASE
                    .webParams("type","stoneShortage")
                    .webParams("scences","theater_reward")
                context?.let { BrowserDialog(it,url).show() }
            }
            // 选中10个或100个后，检查月石是否足够再发送
            tvNum10.clickWithTrigger {
                // Tag 1 highlights the 10 button and sets the amount to 10 before the balance
                // check reads the cost.
                updateSelectGiftCountUI(1)
                checkStoneEnoughBeforeSend()
            }
            tvNum100.clickWithTrigger {
                updateSelectGiftCountUI(2)
                checkStoneEnoughBeforeSend()
            }
            llSendMore.clickWithTrigger(block = RewardAuthorDialogInitListenerClosure1x5(this, this@RewardAuthorDialog))
            tvAdd.click {
                giftPanelVM?.increaseAmount()
            }
            tvRemove.click {
                giftPanelVM?.reduceAmount()
            }
            // Tapping the box only logs its current number; a blank or non-numeric value is logged
            // as 0.
            tvMoreAmount.click {
                val trim1 = tvMoreAmount.text.toString().trim()
                val moreAmount = trim1.toIntOrNull()?:0
                LogUtils.i("当前的是不是 其他 选项，取到的数字是：${moreAmount}")
                LogUtils.i("tvMoreAmount前面${moreAmount}")
            }
            //设置选中文本的位置，在最后
            val text = tvMoreAmount.text.toString()
            if (text.length >= 0){
                tvMoreAmount.setSelection(text.length)
            }else{
                tvMoreAmount.setSelection(0)
            }
            //设置数值限制
            val amountInputFilter = AmountInputFilter()
            // Each typed change goes through AmountInputFilter before it reaches the box.
            tvMoreAmount.filters = arrayOf<InputFilter>(amountInputFilter)
            //点击完成隐藏键盘
            tvMoreAmount.setOnEditorActionListener { _, actionId, event ->
                LogUtils.i("按下的是啥键盘：$actionId")
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    //点击键盘完成的时候，点击隐藏键盘
                    tvMoreAmount.post {
                        keyboardMutual.hideKeyboard(tvMoreAmount)
                    }
                    //检查一下有没有内容为空
                    val trim2 = tvMoreAmount.text.toString()
                    if (trim2.isEmpty()){
                        // An emptied box is refilled with the view model's moreAmount, or 999 if
                        // that has no value yet.
                        val moreAmount = giftPanelVM?.moreAmount?.value?:999
                        tvMoreAmount.setText(moreAmount.toString())
                    }

                    val curAmount = tvMoreAmount.text.toString().toIntOrNull()
                    // Non-numeric text leaves the view model amount unchanged.
                    curAmount?.let { giftPanelVM?.inputCurCount(it) }
                    // Returning true consumes the Done action; other actions return false and keep
                    // the default handling.
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

    }

    /**
     * Tags 0 and unknown values set the amount to 1 without touching the 10/100 highlights, so a
     * previous highlight stays visible.
     */
    private fun updateSelectGiftCountUI(tag:Int) {
        binding?.apply {
            when(tag){
                0->{
                    giftPanelVM?.selectAmount(1)
                }
                1 ->{
                    tvNum10.isSelected = true
                    tvNum100.isSelected = false
                    giftPanelVM?.selectAmount(10)
                }
                2 ->{
                    tvNum10.isSelected = false
                    tvNum100.isSelected = true
                    giftPanelVM?.selectAmount(100)
                }
                else ->{
                    giftPanelVM?.selectAmount(1)
                }
            }
        }
    }

    /**
     * Reports a gift_send_click event with the current amount, then compares the balance with the
     * cost, treating a missing value as 0. The check is strict: with a balance of 150 and a cost
     * of 200 the purchase page opens, while a balance of 200 and a cost of 200 goes on to send.
     */
    internal fun checkStoneEnoughBeforeSend() {
        if (giftPanelVM?.getCurGiftItemBean() ==null){
            ToastUtils.show("请先选择要发送的礼物")
            return
        }
        val pairs:Array<Pair<String,Any?>> = arrayOf(
            "obj_id" to "gift_send_click",
            "obj_type" to "chat",
            "gift_id" to "${giftPanelVM?.getCurGiftItemBean()?.id}",
            "gift_num" to "${giftPanelVM?.amountLd?.value}"
        )
        ReportManager.reportEvent("click",*pairs)
        val stoneInfo = StoneInfoManager.getValue()
        LogUtils.i("剩余总数：${stoneInfo?.total},需要花费${giftPanelVM?.coastLd?.value}")
        if ((StoneInfoManager.getValue()?.total?: 0) < (giftPanelVM?.coastLd?.value?:0)){
            LogUtils.i("钻石不足,需要：${giftPanelVM?.coastLd?.value}")
            val url = WebUrl.GENERAL_PURCHASE
                .webParams("type","stoneShortage")
                .webParams("scences","send_gift")
            context?.let { BrowserDialog(it,url).show() }
        }else{
            doForSendGift()
        }
    }

    /**
     * 数量为1且花费不超过200月石时直接发送，否则弹窗确认后发送
     */
    private fun doForSendGift(){
        val sendAmount = giftPanelVM?.amountLd?.value
        // A null amount passes this check; only an explicit 0 is rejected.
        if (giftPanelVM?.getCurGiftItemBean() ==null || sendAmount==0){
            ToastUtils.show("请先选择要发送的礼物")
            return
        }

        //当个数等于1且价值不超过200月石的时候，不回弹窗二次确认
        if ((sendAmount ?: 1) <= 1 && (giftPanelVM?.coastLd?.value ?: 0) <= 200){
            LogUtils.i("一个礼物，且价值小于200月石，直接发送")
            val pairs:Array<Pair<String,Any?>> = arrayOf(
                "obj_id" to "gift_send",
                "obj_type" to "chat",
                "gift_id" to "${giftPanelVM?.getCurGiftItemBean()?.id}",
                "gift_num" to "${giftPanelVM?.amountLd?.value}"
            )
            ReportManager.reportEvent("click",*pairs)
            // The gift_send event is reported before sendGift on both the direct and the confirmed
            // path.
            giftPanelVM?.sendGift()
            return
        }
        LogUtils.i("大于一个礼物需要弹窗确认发送")
        context?.run{
            createDialog()?.let {
                it.title("小贴士")
                it.message("赠送将消耗${giftPanelVM?.coastLd?.value.orDef(0)}月石")
                it.rightButton("确认"){
                    LogUtils.i("赠送礼物")
                    val pairs:Array<Pair<String,Any?>> = arrayOf(
                        "obj_id" to "gift_send",
                        "obj_type" to "chat",
                        "gift_id" to "${giftPanelVM?.getCurGiftItemBean()?.id}",
                        "gift_num" to "${giftPanelVM?.amountLd?.value}"
                    )
                    ReportManager.reportEvent("click",*pairs)
                    giftPanelVM?.sendGift()
                    it.dismiss()
                    // 200 ms after the confirm dialog is dismissed, the shared
                    // BaseDialog.isDialogShow flag is set back to true.
                    binding?.rcy?.postDelayed({
                        BaseDialog.isDialogShow = true
                    },200)
                }
                it.leftButton("取消"){
                    it.dismiss()
                }
                it.show()
            }
        }
    }



    private fun observerToRefreshUI() {
        // The translation is posted to the root view so it is applied in a later pass on the
        // view's message queue.
        keyboardMutual.heightLiveData().observe(this){ height->
            LogUtils.i("高度是啥:$height")
            LogUtils.i("navigationBarHeight:${navigationBarHeight}")
            binding?.apply {
                root.post {
                    if (height > 0) {
                        // With a positive height and the keyboard reported hidden, the panel is
                        // lifted by that height plus the navigation bar. With the keyboard shown
                        // it is lifted a fixed 33dp, and any other height resets it to 0.
                        if (!keyboardMutual.isKeyboardShow()){
                            //如果没打开输入键盘
                            clRoot.translationY = -height.toFloat() - navigationBarHeight
                        }else{
                            //如果打开输入键盘
                            clRoot.translationY = -(33.dp2px *1f)
                        }
                    } else {
                        clRoot.translationY = 0f
                    }
                }
            }
        }

        //监听月石余额变化
        StoneInfoManager.observe(this){
            binding?.apply {
                // Shows the latest balance each time StoneInfoManager emits.
                tvTotalStone.text = it.total.toString()
            }
        }
        giftPanelVM?.moreAmount?.observe(this){
            it?.let {
                // Mirrors the view model's custom amount into the input box; null values are
                // skipped.
                binding?.tvMoreAmount?.setText(it.toString())
            }
        }
        //点击后发送这条礼物数据
        giftPanelVM?.giftPlayLd?.observe(this){ rewardGiftEvent->
            rewardGiftEvent?.let {
                LogUtils.i("关闭弹窗，去播放礼物：$it")
                // Each non-null gift play event is posted on the event bus.
                EventBusUtils.post(it)
            }
        }
    }

}
