/*
 * Shows a panel of suggested replies for the chat and lets the user send one, copy it into the
 * input box or page between batches of suggestions. The host shatter supplies the panel views,
 * role and message list through IInspirationReplyShatter. onInspirationShow fills the panel with
 * three placeholder rows and asks the activity-scoped InspirationReplyViewModel for replies.
 * handlerInspiration receives the result through replaysLd and shows an error layout, a
 * lack-of-energy layout or the first page of results. Paging through pages is blocked until the
 * delayed reveal of the first page has run.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatConfigManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.InspirationNote
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.chat.viewmodel.InspirationReplyViewModel
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.LightingAnimationView
import com.hjq.toast.ToastUtils

/**
 * Views are looked up once in initView and held as nullable fields, so every later access
 * tolerates a host that lacks a view.
 */
class InspirationReplyShatter : Shatter() {
    private var inspirationLayout: RelativeLayout? = null
    private var inspirationViewGroup: LinearLayout? = null
    private var lackOfEnergy: LinearLayout? = null
    private var lackOfEnergyBtn: TextView? = null
    private var errorLayout: LinearLayout? = null
    private var btnRetry: TextView? = null
    private var inspirationBtn: ImageView? = null
    private var preInspiration: ImageView? = null
    private var nextInspiration: ImageView? = null
    private var changeInspiration: LinearLayout? = null
    private var tvJinLi: TextView? = null
    /**
     * Index into resultsList of the page now shown; reset to 0 on each successful result.
     */
    private var pageIndex = 0

    /**
     * Resolved from the activity's ViewModelStore on first use, so the activity must be a
     * ComponentActivity or the cast throws.
     */
    private val viewmodel: InspirationReplyViewModel by lazy {
        (activity as ComponentActivity).viewModels<InspirationReplyViewModel>().value
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Both the button and the layout come from the host shatter; if none is found every field
        // below stays null.
        inspirationBtn = findShatter<IInspirationReplyShatter>()?.getInspirationBtn()
        inspirationLayout = findShatter<IInspirationReplyShatter>()?.getInspirationLayout()
        inspirationViewGroup = inspirationLayout?.findViewById(R.id.inspirationViewGroup)
        lackOfEnergy = inspirationLayout?.findViewById(R.id.ll_lack_of_energy)
        lackOfEnergyBtn = inspirationLayout?.findViewById(R.id.btn_lack_of_energy)
        errorLayout = inspirationLayout?.findViewById(R.id.errorLayout)
        btnRetry = inspirationLayout?.findViewById(R.id.btnRetry)
        preInspiration = inspirationLayout?.findViewById(R.id.preInspiration)
        nextInspiration = inspirationLayout?.findViewById(R.id.nextInspiration)
        changeInspiration = inspirationLayout?.findViewById(R.id.changeInspiration)
        tvJinLi = inspirationLayout?.findViewById(R.id.tvJinLi)
        // Shows the configured inspiredReplay value, or 1 when config or the field is null.
        if (tvJinLi != null) {
            val config = ChatConfigManager.config
            tvJinLi?.text = config?.inspiredReplay.orDef(1).toString()
        }
        // Dims the refresh button to half alpha until handlerInspiration restores it to 1 when any
        // result arrives; isFromChange=true suppresses the show event.
        changeInspiration?.clickWithTrigger {
            reportEvent("click", "spark_reply_refresh", "chat")
            changeInspiration?.alpha = 0.5f
            onInspirationShow(true,true)
        }
        preInspiration?.clickWithTrigger {
            // False while placeholder rows are still animating, so a press during the reveal delay
            // is ignored.
            if(!enablePreNextPager){
                return@clickWithTrigger
            }
            // Example: with 3 pages and pageIndex 1, page 0 is shown and pageIndex becomes 0; page
            // -1 is then absent, so the previous arrow is greyed.
            val preInfo = resultsList.getOrNull(pageIndex -1)
            if (preInfo == null) {
                ToastUtils.show("没有上一页了")
                return@clickWithTrigger
            }
            pageIndex--
            updateInspirationReplyList(preInfo)
            if (resultsList.getOrNull(pageIndex -1) == null) {
                preInspiration?.rotation = 0f
                preInspiration?.setImageResource(R.drawable.ic_inspiration_unenable)
            }
            // After moving back, a next page always exists, so the next arrow is set to its
            // enabled look.
            nextInspiration?.rotation = 0f
            nextInspiration?.setImageResource(R.drawable.ic_inspiration_enable)
        }
        nextInspiration?.clickWithTrigger {
            if(!enablePreNextPager){
                return@clickWithTrigger
            }
            // Example: with 3 pages and pageIndex 1, page 2 is shown and pageIndex becomes 2; page
            // 3 is absent, so the next arrow is greyed and turned 180 degrees.
            val nextInfo = resultsList.getOrNull(pageIndex +1)
            if (nextInfo == null) {
                ToastUtils.show("没有下一页了")
                return@clickWithTrigger
            }
            pageIndex++
            updateInspirationReplyList(nextInfo)
            if (resultsList.getOrNull(pageIndex +1) == null) {
                nextInspiration?.rotation = 180f
                nextInspiration?.setImageResource(R.drawable.ic_inspiration_unenable)
            }
            // After moving forward, a previous page always exists, so the previous arrow gets the
            // enabled image, turned 180 degrees.
            preInspiration?.rotation = 180f
            preInspiration?.setImageResource(R.drawable.ic_inspiration_enable)
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Every result posted by the view model, including null, goes through handlerInspiration.
        viewmodel.replaysLd.observe(
            this
        ) { t -> handlerInspiration(t) }
    }

    /**
     * Only shows the button; passing false leaves its visibility unchanged.
     */
    fun showInspirationReplyView(isShow: Boolean) {
        if (isShow) {
            findShatter<IInspirationReplyShatter>()?.getInspirationBtn()?.visibility = View.VISIBLE
        }
    }

    fun onInspirationShow(isShow: Boolean, isFromChange: Boolean = false) {
        if (isShow) {
            // The role falls back to an empty string and the message list to an empty list when no
            // host shatter is found.
            val role = findShatter<IInspirationReplyShatter>()?.getRole() ?: ""
            initInspirationLayout()
            val list = findShatter<IInspirationReplyShatter>()?.getChatMsgList() ?: ArrayList()

            // Picks the last message whose fromUserId equals its own role field; its chatMsgId, or
            // null when none matches, is passed to the request.
            val lastAiMsg = list.lastOrNull { it.fromUserId == it.role }
            Log.i("InspirationReplyShatter", "lastAiMsgId = ${lastAiMsg?.chatMsgId}")
            Log.i("InspirationReplyShatter", "lastAiMsgCon = ${lastAiMsg?.content}")
            viewmodel.inspiredReplay(
                role,
                list,
                lastAiMsg?.chatMsgId,
                isFromChange,
            )
        } else {
            // Hiding only touches the row container and the paging arrows; the error and
            // lack-of-energy layouts keep their state.
            visible(false, inspirationViewGroup, preInspiration, nextInspiration)
        }
    }

    /**
     * Puts three 56dp placeholder rows in place before the request returns.
     * setUpInspirationRecycleView reuses these rows when the first page also has three entries.
     */
    private fun initInspirationLayout() {
        inspirationViewGroup?.removeAllViews()
        for (i in 0 until 3) {
            val view = R.layout.item_inspiration.inflate(activity)
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                56.dp2px
            )
            inspirationViewGroup?.addView(view)
            view.setMarginBottom(9.dp2px)
        }
        visible(false, errorLayout, lackOfEnergy)
        inspirationViewGroup?.visibility = View.VISIBLE
    }

    /**
     * One entry per page of suggestions; replaced as a whole on each successful result.
     */
    private val resultsList = mutableListOf<List<InspirationNote>>()

    internal fun handlerInspiration(inspiredReplayResult: InspirationReplyViewModel.InspiredReplayResult?) {
        // Restores the refresh button dimmed by its click, whatever the outcome.
        changeInspiration?.alpha = 1f
        when (inspiredReplayResult) {
            is InspirationReplyViewModel.InspiredReplayResult.Fail -> {
                when (inspiredReplayResult.code) {
                    // These two codes lead to the lack-of-energy layout; any other failure code
                    // leads to the retry layout.
                    4011, 10004
                    -> {
                        showLackOfEnergyLayout()
                    }
                    else -> {
                        showInspirationErrorLayout()
                    }
                }
            }
            is InspirationReplyViewModel.InspiredReplayResult.Success -> {
                val presenter= findShatter<EnergyShatter>()

                // Calls getEnergy on EnergyShatter after each successful request.
                presenter?.getEnergy()
                resultsList.clear()
                resultsList.addAll(inspiredReplayResult.list)

                pageIndex = 0

                // Paging stays disabled until a delayed reveal in setUpInspirationRecycleView
                // calls initPreNextBtn. With an empty list nothing is set up, and the placeholder
                // rows remain.
                if (resultsList.size > 0) {
                    enablePreNextPager =false
                    setUpInspirationRecycleView(resultsList[0])
                }
                if(!inspiredReplayResult.isFromChange){
                    reportEvent("show", "spark_reply_show", "chat" )
                }
            }
            is InspirationReplyViewModel.InspiredReplayResult.FailToShowUI
            -> {
                showInspirationErrorLayout()
            }
            // A null value from the LiveData is ignored; the alpha reset above has already run.
            null -> {}
        }
    }

    private fun showInspirationErrorLayout() {
        errorLayout?.visibility = View.VISIBLE
        visible(false, inspirationViewGroup, lackOfEnergy, changeInspiration, preInspiration, nextInspiration)
        // Each call replaces the previous retry listener. Retry hides both status layouts and
        // requests again as a fresh show, not a change.
        btnRetry?.setOnClickListener { v ->
            visible(false, errorLayout, lackOfEnergy)
            onInspirationShow(true,false)
            GravityEngineAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun showLackOfEnergyLayout() {
        lackOfEnergy?.visibility = View.VISIBLE
        visible(false, inspirationViewGroup, changeInspiration, errorLayout, preInspiration, nextInspiration)
        lackOfEnergyBtn?.setOnClickListener { v ->
            val uid = UserManager.instance.memberId
            // The flag stored for the current member selects the purchase page: "B" shows a toast
            // and opens the ad variant; any other value, including null, opens the member or chat
            // page by membership.
            val ad = KvModel.abTestEnergyAd[uid] as String?
            if (ad == "B") {
                ToastUtils.show("没精力了，快去提升精力吧")
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "chatAd").webParams("scences", "no_energy")
                BrowserDialog(activity, url).show()
            } else {
                val type = if (UserManager.instance.isMember()) "chat" else "member"
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", type).webParams("scences", "no_energy")
                BrowserDialog(activity, url).show()
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Set false when a new result is shown and true by initPreNextBtn, which gates the previous
     * and next clicks.
     */
    private var enablePreNextPager = false

    private fun setUpInspirationRecycleView(list: List<InspirationNote>) {
        // The arrows appear only when there is more than one page.
        if (resultsList.size > 1) {
            visible(true, preInspiration, nextInspiration)
        } else {
            visible(false, preInspiration, nextInspiration)
        }
        // Example: with 3 placeholder rows and a 3-item page, the else branch reuses the rows and
        // reveals them after 1000ms. With a 2-item page, the rows are rebuilt at 58dp and revealed
        // after 1600ms.
        if (inspirationViewGroup?.childCount == null || inspirationViewGroup?.childCount != list.size) {
            inspirationViewGroup?.removeAllViews()
            for (info in list) {
                val view =
                    R.layout.item_inspiration.inflate(activity)
                view.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    58.dp2px
                )
                val btnEdit = view.findViewById<ImageView>(R.id.btnEdit)
                val line = view.findViewById<View>(R.id.line)
                val textLayout = view.findViewById<NestedScrollView>(R.id.textLayout)
                val holderView = view.findViewById<View>(R.id.holderView)
                val lightingView = view.findViewById<LightingAnimationView>(R.id.lightingView)
                val tv = view.findViewById<TextView>(R.id.inspirationText)
                tv.text = info.content ?: ""
                // Tapping sends the text only once the text area is visible, so a tap during the
                // placeholder stage does nothing.
                tv.setOnClickListener { v ->
                    if (textLayout.visibility == View.VISIBLE) {
                        val presenter = findShatter<IInspirationReplyShatter>()
                        presenter?.sendInspirationReplyMsg(info.content ?: "")
                    }
                    GravityEngineAutoTrackHelper.trackViewOnClick(v)
                }
                // The edit button copies the suggestion into the input box instead of sending it.
                btnEdit.setOnClickListener { v ->
                    val presenter = findShatter<IInspirationReplyShatter>()
                    presenter?.setInputText(info.content ?: "")
                    GravityEngineAutoTrackHelper.trackViewOnClick(v)
                }
                inspirationViewGroup?.addView(view)
                view.setMarginBottom(9.dp2px)
                // Each row posts its own reveal, so initPreNextBtn runs once per row.
                view.postDelayed({
                    initPreNextBtn()
                    visible(false, holderView, lightingView)
                    visible(true, textLayout, btnEdit, line)
                }, 1600L)
            }
            visible(false, errorLayout, lackOfEnergy)
            visible(true, inspirationViewGroup, changeInspiration)
        } else {
            visible(true, changeInspiration)
            list.forEachIndexed { index, info ->
                val view = inspirationViewGroup?.getChildAt(index) ?: return
                val btnEdit = view.findViewById<ImageView>(R.id.btnEdit)
                val line = view.findViewById<View>(R.id.line)
                val textLayout = view.findViewById<NestedScrollView>(R.id.textLayout)
                val holderView = view.findViewById<View>(R.id.holderView)
                val lightingView = view.findViewById<LightingAnimationView>(R.id.lightingView)
                val tv = view.findViewById<TextView>(R.id.inspirationText)
                tv.text = info.content ?: ""
                tv.setOnClickListener { v ->
                    if (textLayout.visibility == View.VISIBLE) {
                        val presenter = findShatter<IInspirationReplyShatter>()
                        presenter?.sendInspirationReplyMsg(info.content ?: "")
                        // This send event is reported only from rows reused in this branch.
                        reportEvent("click", "spark_reply_send", "chat" )

                    }
                    GravityEngineAutoTrackHelper.trackViewOnClick(v)
                }
                btnEdit.setOnClickListener { v ->
                    val presenter = findShatter<IInspirationReplyShatter>()
                    presenter?.setInputText(info.content ?: "")
                    GravityEngineAutoTrackHelper.trackViewOnClick(v)
                }
                view.postDelayed({
                    initPreNextBtn()
                    visible(false, holderView, lightingView)
                    visible(true, textLayout, btnEdit, line)
                }, 1000L)
            }
        }
    }

    companion object {
        /**
         * Ends a row's placeholder: enables paging, hides the placeholder and lighting views and
         * shows the text, edit button and divider.
         */
        @JvmStatic
        fun runLambda(
            shatter: InspirationReplyShatter,
            view: View,
            lightingView: LightingAnimationView,
            scrollView: NestedScrollView,
            imageView: ImageView,
            otherView: View
        ) {
            shatter.initPreNextBtn()
            visible(false, view, lightingView)
            visible(true, scrollView, imageView, otherView)
        }
    }

    /**
     * Called only after a new result, when pageIndex is 0, so the previous arrow is always
     * disabled. The next arrow is enabled only when a second page exists; disabled arrows are
     * turned 180 degrees on the next side.
     */
    private fun initPreNextBtn() {
        enablePreNextPager =true
        preInspiration?.rotation = 0f
        preInspiration?.setImageResource(R.drawable.ic_inspiration_unenable)
        if (resultsList.size > 1) {
            nextInspiration?.rotation = 0f
            nextInspiration?.setImageResource(R.drawable.ic_inspiration_enable)
        } else {
            nextInspiration?.rotation = 180f
            nextInspiration?.setImageResource(R.drawable.ic_inspiration_unenable)
        }
    }

    /**
     * Used by the paging buttons. It rebuilds the rows and shows their text at once, without the
     * placeholder delay, and leaves enablePreNextPager unchanged.
     */
    private fun updateInspirationReplyList(list: List<InspirationNote>) {
        inspirationViewGroup?.removeAllViews()
        for (info in list) {
            val view =
                R.layout.item_inspiration.inflate(activity)
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                58.dp2px
            )
            val btnEdit = view.findViewById<ImageView>(R.id.btnEdit)
            val line = view.findViewById<View>(R.id.line)
            val textLayout = view.findViewById<NestedScrollView>(R.id.textLayout)
            val holderView = view.findViewById<View>(R.id.holderView)
            val lightingView = view.findViewById<LightingAnimationView>(R.id.lightingView)
            val tv = view.findViewById<TextView>(R.id.inspirationText)
            tv.text = info.content ?: ""
            tv.setOnClickListener { v ->
                if (textLayout.visibility == View.VISIBLE) {
                    val presenter = findShatter<IInspirationReplyShatter>()
                    presenter?.sendInspirationReplyMsg(info.content ?: "")
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(v)
            }
            btnEdit.setOnClickListener { v ->
                val presenter = findShatter<IInspirationReplyShatter>()
                presenter?.setInputText(info.content ?: "")
                GravityEngineAutoTrackHelper.trackViewOnClick(v)
            }
            visible(false, holderView, lightingView)
            visible(true, textLayout, btnEdit, line)
            inspirationViewGroup?.addView(view)
            view.setMarginBottom(9.dp2px)
        }
    }
}
