/*
 * Runs a card draw: it reads a result URL, webview options and a draw type from the launching
 * intent and shows a GetCardFragment in flGetCard. Results arrive as main-thread EventBus events,
 * and each one loads a BrowserFragment into flCardResult with a URL built from the stored base URL
 * plus the card or draw id. getDataFromBundle runs before initFragment, so the fragment receives
 * the parsed type. Other events hide the draw view and send analytics, finish the activity, or
 * open a video-call reminder dialog. Registration happens in onCreate and is undone in onDestroy.
 */
package com.ixbevia.coslove.mvp.card

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.GetCardInfo
import com.ixbevia.coslove.bean.HideDrawCardEvent
import com.ixbevia.coslove.bean.RefreshUnlockRoleEvent
import com.ixbevia.coslove.bean.ShowGetCardResultEvent
import com.ixbevia.coslove.databinding.ActivityGetCardBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.card.fragment.GetCardFragment
import com.ixbevia.coslove.mvp.videocall.VideoCallingViewModel
import com.ixbevia.coslove.mvp.videocall.dialog.CallListener
import com.ixbevia.coslove.mvp.videocall.dialog.CallRemindDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.web.BrowserFragment
import com.ixbevia.lib.common.utils.CommonDataManager
import com.gyf.immersionbar.ImmersionBar
import java.net.URLDecoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GetCardActivity : BaseBindingActivity<ActivityGetCardBinding>() {

    private var viewModel: GetCardVM? = null
    private var mUrl: String? = null
    private var cardResultFragment: BrowserFragment? = null
    private var cardId: String? = null
    private var characterId: String? = null
    private var callRemindDialog: CallRemindDialog? = null
    private var callingViewModel: VideoCallingViewModel? = null

    private var isFirst = true
    private var fadeOut: ObjectAnimator? = null

    /**
     * Holds "__webview_options__=" followed by the decoded option string. getDataFromBundle
     * appends it to mUrl.
     */
    private var mWebOption = ""
    /**
     * Stays SINGLE unless the intent carries another value. showAnalysis compares against it to
     * choose which report to send.
     */
    private var type = SINGLE  //single:单抽，否则为十连抽

    companion object {
        const val SINGLE = "single"
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@GetCardActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()
        callingViewModel = ViewModelProvider(this)[VideoCallingViewModel::class.java]
        viewModel = ViewModelProvider(this)[GetCardVM::class.java]

        getDataFromBundle()

        initFragment()
    }

    private fun getDataFromBundle() {
        val url = intent.extras?.getString("url", "")
        // The default "isImmersive%3D1" decodes to "isImmersive=1", so the appended option reads
        // "__webview_options__=isImmersive=1".
        val webOption = intent.extras?.getString("__webview_options__", "isImmersive%3D1")
        type = intent.extras?.getString("type", SINGLE).orEmpty(SINGLE)
        LogUtils.i("获取的url = $url webOption = $webOption type=$type")
        this.mUrl = URLDecoder.decode(url, "utf-8")
        this.mWebOption = "__webview_options__=${URLDecoder.decode(webOption, "utf-8")}"
        this.mUrl += (if (mUrl?.contains("?") == true) '&' else '?') + mWebOption
        LogUtils.i("解码后的:url(含webOption)->$mUrl ,webOption-> $mWebOption")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        // The dialog and animator are released before super. Unregistering comes after it, so
        // events can still arrive until then.
        callRemindDialog?.release()
        fadeOut?.cancel()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    private fun initFragment() {
        val getCardFragment = GetCardFragment()
        val bundle = Bundle()
        bundle.put("type", type)
        getCardFragment.arguments = bundle
        replaceFragment(R.id.flGetCard, getCardFragment)
    }

    private fun initResultFragment(info: GetCardInfo) {
        LogUtils.i("获得的单次抽卡结果" + info)
        EventBusUtils.post(RefreshUnlockRoleEvent())
        cardId = info.cardId
        characterId = info.roleId
        // mUrl already has a query, so appending with '&' is valid. For cardId 42 with newOwn
        // true, the URL ends "&id=42&new=1".
        var realUrl = "$mUrl&id=${info.cardId}"
        // If newOwn is null or false, nothing is added.
        info.newOwn?.run { if (this) realUrl += "&new=1" }
        LogUtils.i("真正传递的结果url$realUrl")
        val frag = BrowserFragment()
        cardResultFragment = frag
        val bundle = Bundle()
        bundle.putString("browser_url", realUrl)
        frag.arguments = bundle
        // This replaces any earlier result page. cardResultFragment tracks the newest one, so
        // callCardAnimFinishJsAction reaches it.
        replaceFragment(R.id.flCardResult, cardResultFragment)
    }

    /**
     * Works like the single-result path but appends drawId. It leaves cardId and characterId
     * unchanged, and the ten-draw report does not send them.
     */
    fun initTenResultFragment(drawId: String) {
        LogUtils.i("获得的10连抽结果" + drawId)
        EventBusUtils.post(RefreshUnlockRoleEvent())
        var realUrl = "$mUrl&drawId=$drawId"
        val frag = BrowserFragment()
        cardResultFragment = frag
        val bundle = Bundle()
        bundle.putString("browser_url", realUrl)
        frag.arguments = bundle
        replaceFragment(R.id.flCardResult, cardResultFragment)
    }

    /**
     * super is never called, so back presses are ignored. The page closes only through the
     * close-key event.
     */
    override fun onBackPressed() {
        LogUtils.i("禁止返回")
    }

    fun callCardAnimFinishJsAction() {
        // The shared flag is set first. If no result fragment exists yet, only the flag changes
        // and no JS is called.
        CommonDataManager.getInstance().setCommonData("playCardAnimFinishFlag", "1")
        cardResultFragment?.callJsAction("onPlayCardAnimFinish")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: ShowGetCardResultEvent) {
        event.data?.run { initResultFragment(this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: HideDrawCardEvent) {
        LogUtils.i("收到隐藏抽卡页面事件")
        // When binding is null, nothing is hidden, but the report is still sent.
        binding?.run {
            flGetCard.visibility = View.GONE
        }
        //结果页上报
        showAnalysis()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        // Because of generic type erasure, both EventBusBean handlers receive every bean. The key
        // check is the only thing separating them, and beans with other keys are ignored.
        if (event?.key == "key_close_native_web_view_page") {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent2(event: EventBusBean<Triple<Long, String, String>>?) {
        if (event?.key == "KEY_OPEN_VIDEO_CALL") {
            val data = event.data ?: return
            // A new dialog is created only when none exists or the previous one is no longer
            // showing. This keeps reminders from stacking.
            if (callRemindDialog == null || callRemindDialog?.isShowing == false) {
                callRemindDialog = CallRemindDialog(
                    this, data.first, data.second, data.third, "call", null,
                    object : CallListener {
                        override fun onHangUp(
                            role: String?,
                            cardId: Long?,
                            background: String?
                        ) {
                            // A null cardId is passed through orDef before reaching the view
                            // model. onConnect does nothing.
                            callingViewModel?.onHangUp(
                                "call",
                                role,
                                cardId.orDef(),
                                background, false
                            )
                        }

                        override fun onConnect() {
                        }
                    }).apply { show() }
            }
        }
    }

    private fun showAnalysis() {
        // Single draws send page_view with the card and character ids saved by initResultFragment.
        // Every other type sends show with raffle_type "10".
        if (type == SINGLE) {
            ReportManager.reportEvent(
                "page_view",
                "obj_id" to "raffle_result",
                "obj_type" to "bond_page",
                "card_id" to cardId,
                "character_id" to characterId,
                "raffle_type" to "1"
            )
        } else {
            ReportManager.reportEvent(
                "show",
                "obj_id" to "ten_raffle_result",
                "obj_type" to "bond_page",
                "raffle_type" to "10"
            )
        }
    }

    /**
     * Fragment 切换方法
     *
     * @param layoutId        容器id
     * @param fragment        通过传入的fragment判断是否为空，不为空则切换当前的fragment
     * @param tag             加入到回退栈的栈名
     * @param isAddBackStack  是否添加到回退栈
     */
    private fun replaceFragment(
        @IdRes layoutId: Int, fragment: Fragment?, tag: String? = "", isAddBackStack: Boolean = false
    ) {
        val mTransaction = supportFragmentManager.beginTransaction()
        // A null fragment skips the transaction entirely, so nothing is committed.
        fragment?.run {
            mTransaction.replace(layoutId, this)
            //是否加入回退栈
            if (isAddBackStack) mTransaction.addToBackStack(tag)
            mTransaction.show(this)
            mTransaction.commit()
        }

    }


}
