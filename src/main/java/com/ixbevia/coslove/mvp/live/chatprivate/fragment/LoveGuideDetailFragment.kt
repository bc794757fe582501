/*
 * Shows up to three suggested chat replies from a LoveGuideVM shared at activity scope, and
 * switches panels (loading, content, empty, out of energy, start, first guide) from an integer
 * load status. Tapping a reply posts a SetInputTextEvent carrying its text so the chat input can
 * be filled, and reveals a clear control that posts empty text. initView must get the view model
 * before wiring observers and listeners, because both reach it through safe calls. The fragment
 * stays registered on EventBus from onCreate to onDestroy, so it can dim the clear button when the
 * input reports it is empty.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.PrivateInputTextClearEvent
import com.ixbevia.coslove.bean.SetInputTextEvent
import com.ixbevia.coslove.databinding.FragmentLoveGuideDetailBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.SpannableStringUtil
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib.data.DataServer
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 恋爱军师讨论内容页
 * */
class LoveGuideDetailFragment : BaseBindingFragmentX<FragmentLoveGuideDetailBinding>() {

    /**
     * Obtained with requireActivity() as owner, so the fragment shares its instance with anything
     * else in the same activity. It is null until initView runs.
     */
    private var mLoveGuideVM: LoveGuideVM? = null
    /**
     * str1 to str3 hold the last reply text for each position and stay "" until the first update.
     * A shorter later list keeps old values: after three replies, a list of two leaves str3 and
     * tv3 holding the previous third reply.
     */
    private var str1 = ""
    private var str2 = ""
    private var str3 = ""
    private var notShowClearBtn = true

    // 推荐回复点击的开关，filterClick 期间暂时关闭
    private var canClick = true
    /**
     * The view model is fetched first. Otherwise observerToRefreshUI would register nothing and
     * every listener's mLoveGuideVM?. call would do nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mLoveGuideVM = ViewModelProvider(requireActivity()).get(LoveGuideVM::class.java)
        observerToRefreshUI()
        initView()
        initData()
        initListener()
    }

    private fun observerToRefreshUI() {
        mLoveGuideVM?.loveGuideReplaysLd?.observe(this) { data ->
            if (data == null || binding == null) {
                return@observe
            }
            binding?.apply {
                // Only indexes 0 to 2 are used; any further replies in the list are ignored.
                data.replays?.forEachIndexed { index, s ->
                    if (index == 0) {
                        str1 = s
                        tv1.text = str1
                    }
                    if (index == 1) {
                        str2 = s
                        tv2.text = str2
                    }
                    if (index == 2) {
                        str3 = s
                        tv3.text = str3
                    }
                }
                // A null or empty list neither changes the texts nor sends the show report.
                if (!data.replays.isNullOrEmpty()){
                    ReportManager.reportEvent("show", "obj_id" to "love_tutor_reply_show", "obj_type" to "social_chat",
                        "type" to (mLoveGuideVM?.curType ?: ""))
                }
            }
        }

        // Status codes: 0 loading, 1 content, 2 empty, 3 out of energy, 4 start, -1 first guide.
        mLoveGuideVM?.loadStatusLd?.observe(this){status->
            if (status==null|| binding == null){
                return@observe
            }
            binding?.apply {
                // Every panel is hidden first, so each status shows only its own panels. A status
                // outside the listed codes leaves everything hidden.
                clFirstGuide.visibility = View.INVISIBLE
                llShine.visibility = View.INVISIBLE
                llContent.visibility = View.INVISIBLE
                clChange.visibility = View.INVISIBLE

                clNoData.visibility = View.INVISIBLE
                clNoEnergy.visibility = View.INVISIBLE
                clStartGet.visibility = View.INVISIBLE
                when(status){
                    0->{// 开始加载
                        llShine.visibility = View.VISIBLE
                        clChange.visibility = View.VISIBLE
                        // While loading, the change and clear controls are disabled and clChange
                        // is dimmed to 0.8, so another refresh cannot be started until status 1
                        // arrives.
                        clChange.isEnabled = false
                        tvChange.isEnabled = false
                        tvClear.isEnabled = false

                        clChange.alpha = 0.8f

                    }
                    1->{// 展示内容
                        llContent.visibility = View.VISIBLE
                        clChange.visibility = View.VISIBLE
                        clChange.isEnabled = true
                        tvChange.isEnabled = true
                        tvClear.isEnabled = true

                        clChange.alpha = 1f
                    }
                    2->{// 数据为空
                        clNoData.visibility = View.VISIBLE
                    }
                    3->{// 没精力了
                        clNoEnergy.visibility = View.VISIBLE
                    }
                    4->{// 开始获取
                        clStartGet.visibility = View.VISIBLE
                    }
                    -1->{// 首次引导
                        clFirstGuide.visibility = View.VISIBLE
                        // SpannableStringUtil replaces the "##" placeholder with the energy
                        // lightning drawable inline.
                        tvConsume.text = SpannableStringUtil("提供优质的回复建议 聊天更有趣\n（每次使用消耗 1 ##）",
                            "##").addImage(requireContext(),R.drawable.ic_energy_lighting).getResult()
                        vMp4.startPlay(requireActivity().assets,"loveGuide.mp4")
                    }
                }
            }
        }

    }

    private fun initView() {
        binding?.apply {
            // The clear bar starts hidden; it appears only after a reply has been inserted.
            setClearViewVisible(false)
        }
    }

    private fun initData() {

    }

    private fun initListener() {
        binding?.also { binding ->
            binding.tv1.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tv2.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tv3.movementMethod = ScrollingMovementMethod.getInstance()
            // The text view uses clickWithTrigger, while its container uses a plain click
            // listener; both lead to the same handler.
            binding.tv1.clickWithTrigger {
                doForClickText1()
            }
            binding.llTv1.setOnClickListener {
                doForClickText1()
            }
            binding.tv2.clickWithTrigger {
                doForClickText2()
            }
            binding.llTv2.setOnClickListener {
                doForClickText2()
            }
            binding.tv3.clickWithTrigger {
                doForClickText3()
            }
            binding.llTv3.setOnClickListener {
                doForClickText3()
            }
            binding.tvChange.clickWithTrigger {
                ReportManager.reportEvent("click", "obj_id" to "love_tutor_reply_refresh", "obj_type" to "social_chat",
                    "type" to (mLoveGuideVM?.curType ?: ""))
                mLoveGuideVM?.loveGuideDetail()
            }
            binding.tvRetry.clickWithTrigger {
                mLoveGuideVM?.loveGuideDetail()
            }
            binding.tvStartGet.clickWithTrigger {
                KLog.i("ChatPrivate","排序调整，需要手动触发")
                // showPreContentType is reset to 0 before the request.
                mLoveGuideVM?.showPreContentType = 0
                mLoveGuideVM?.loveGuideDetail()
            }

            binding.tvIncreaseEnergy.clickWithTrigger {
                val uid = UserManager.getInstance().memberId
                // Users whose stored A/B value for their member id is "B" get a toast and the
                // purchase page with type chatAd, and skip the membership branch. Everyone else
                // gets type "chat" if already a member, otherwise "member".
                if (KvModel.abTestEnergyAd[uid] == "B") {
                    ToastUtils.show("没精力了，快去提升精力吧")
                    val url = WebUrl.GENERAL_PURCHASE.webParams("type","chatAd").webParams("scences","love_guide")
                    context?.also {
                        BrowserDialog(it,url).show()
                    }
                    return@clickWithTrigger
                }
                if (UserManager.getInstance().isMember){
                    KLog.i("ChatPrivate","购买聊天次数")
                    doForShowBuy("chat")
                }else{
                    KLog.i("ChatPrivate","购买聊天会员")
                    doForShowBuy("member")
                }
            }

            binding.tvStartUse.clickWithTrigger {
                KLog.i("ChatPrivate","首次引导结束，开始使用恋爱军师功能")
                // The flag is written before the detail request, so it is stored even if that
                // request fails.
                DataServer.getInstance().putBool("KEY_LOVE_GUIDE_FIRST_GUIDE", true)
                mLoveGuideVM?.loveGuideDetail()

            }

            binding.tvClear.clickWithTrigger {
                ReportManager.reportEvent("click", "obj_id" to "love_tutor_reply_clear", "obj_type" to "social_chat",
                    "type" to (mLoveGuideVM?.curType ?: ""))
                // Clearing reuses the fill event with empty text rather than a separate event.
                EventBusUtils.post(SetInputTextEvent(""))
            }
        }
    }

    /**
     * The canClick gate starts true. The posted text is whatever str1 currently holds, which is ""
     * if no replies have arrived.
     */
    private fun doForClickText1() {
        if (canClick){
            ReportManager.reportEvent("click", "obj_id" to "love_tutor_reply_click", "obj_type" to "social_chat",
                "type" to (mLoveGuideVM?.curType ?: ""))
            doForRecommendClickText()
            EventBusUtils.post(SetInputTextEvent(str1))
        }
    }

    private fun doForClickText2() {
        if (canClick){
            ReportManager.reportEvent("click", "obj_id" to "love_tutor_reply_click", "obj_type" to "social_chat",
                "type" to (mLoveGuideVM?.curType ?: ""))
            doForRecommendClickText()
            EventBusUtils.post(SetInputTextEvent(str2))
        }
    }

    private fun doForClickText3() {
        if (canClick){
            ReportManager.reportEvent("click", "obj_id" to "love_tutor_reply_click", "obj_type" to "social_chat",
                "type" to (mLoveGuideVM?.curType ?: ""))
            doForRecommendClickText()
            EventBusUtils.post(SetInputTextEvent(str3))
        }
    }

    private fun doForRecommendClickText() {
        setClearViewVisible(true)
    }

    private fun filterClick(){
        lifecycleScope.launch {
            canClick = false
            delay(300L)
            canClick = true
        }
    }

    private fun doForShowBuy(type:String){
        // For example, doForShowBuy("member") appends type=member and scences=love_guide to the
        // purchase URL through webParams.
        val url = WebUrl.GENERAL_PURCHASE.webParams("type",type).webParams("scences","love_guide")
        // context is null once the fragment is detached; in that case no dialog is shown.
        context?.also {
            BrowserDialog(it,url).show()
        }
    }

    private fun setClearViewVisible(tag: Boolean) {
        binding?.apply {
            // GONE rather than INVISIBLE, so the bar and button take no layout space while hidden.
            vClearBar.visibility = if (tag) View.VISIBLE else View.GONE
            tvClear.visibility = if (tag) View.VISIBLE else View.GONE
        }
    }

    /**
     * Delivered on the main thread because it changes view alpha. The binding null check covers
     * events that arrive after the view is destroyed, since registration lasts until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedPrivateInputEvent(event: PrivateInputTextClearEvent){
        KLog.i("ChatPrivate","收到输入是否为空事件：${event.isClear}")
        binding?.apply {
            if (event.isClear){
                // Only the alpha changes, to 0.5 when the input is empty; tvClear stays enabled
                // and clickable.
                tvClear.alpha = 0.5f
            }else{
                tvClear.alpha = 1f
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is tied to the fragment's own lifetime rather than its view's, which is why
        // the handler null-checks binding.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }


}
