/*
 * Runs the AI theater playback screen. It shares the activity-scoped AITheaterPlayModel and puts
 * an AIRoleChatFragment into chatContainer. It binds LiveData from the model, GenPlotManager and
 * StoneInfoManager to the loading, bubble, stone-count and top-bar views, and hands each
 * conversation update to PlayControlManager for voice playback. It receives EventBus events from
 * onCreate until onDestroy: on background it pauses audio and stores state, on foreground it
 * restores that state, after payment it refreshes energy, and it also opens the chapter list or
 * jumps to another chapter. Taps on two overlay areas slide a top operation bar in and out, with a
 * 3-second auto-hide timer.
 */
package com.ixbevia.coslove.mvp.aitheater.play.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.FirstShowAutoHieTopBarEvent
import com.ixbevia.coslove.bean.JumpNextChapterEvent
import com.ixbevia.coslove.bean.ShowChapterMenuEvent
import com.ixbevia.coslove.bean.TheaterTempSaveInfo
import com.ixbevia.coslove.databinding.FragmentAiTheaterPlayBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayActivity
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AIChapterDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AITheaterMenuDialog
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AITheaterPlayFragment : BaseBindingFragmentX<FragmentAiTheaterPlayBinding>() {

    companion object {
        const val TAG = "AITheaterPlayFragment"
    }

    /**
     * Public flag set true in onDestroy; the first-show event checks it so the bar is not animated
     * after teardown.
     */
    var isDestroy = false
    /**
     * Tracks whether the top bar is shown. Both show and hide return early when it already
     * matches, so repeated calls start no extra animation and send no duplicate report.
     */
    private var isShowOptLayout = false
    /**
     * Keeps the most recent show or hide animator so onDestroy can cancel it.
     */
    private var topOptAnim:ObjectAnimator?=null
    /**
     * Main-looper handler for the auto-hide timer; every restart first removes all pending
     * callbacks.
     */
    private val autoHideOptHandler:Handler = Handler(Looper.getMainLooper())

    var roleChatFragment: AIRoleChatFragment? = null

    var viewModel: AITheaterPlayModel? = null

    /**
     * Stage components of this screen; initView adds the chat child fragment here.
     */
    private val componentList:MutableList<IStageComponent> = mutableListOf()

    /**
     * The view model must be assigned first because the observers and initData reach it through
     * safe calls and would silently do nothing while it is null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(AITheaterPlayModel::class.java)
        observerToRefreshUI()
        initView()
        initData()
        initListener()
    }


    /**
     * The child is created inside apply so roleChatFragment is set before commit. Because
     * runCatching swallows failures, a throwing transaction leaves that field set but the fragment
     * missing from componentList.
     */
    private fun initView(){
        // 子容器：AI角色对话组件
        runCatching {
            childFragmentManager.beginTransaction()
                .replace(R.id.chatContainer, AIRoleChatFragment().apply {
                    roleChatFragment = this
                }).commitAllowingStateLoss()
            roleChatFragment?.let {
                componentList.add(it)
            }
        }
        hideOptAnim()
    }

    private fun initData(){
        viewModel?.getEnergyInfo()
    }

    private fun initListener(){
        binding?.ivGuideBtn?.clickWithTrigger {
            binding?.guideLayout?.visibility = View.GONE
        }
        binding?.btnBlack?.clickWithTrigger {
            (activity as AITheaterPlayActivity?)?.onBackPressed()
        }
        binding?.btnMore?.clickWithTrigger {
            ReportManager.reportEvent("click",
                "obj_id" to "more_click",
                "obj_type" to "theater_play",
                "theater_id" to GenPlotManager.curTheaterId,
            )
            val dialog = AITheaterMenuDialog()
            dialog.show(childFragmentManager,"")
        }

        binding?.stoneLayout?.clickWithTrigger {
            activity?.apply {
                BrowserDialog(this, WebUrl.GENERAL_PURCHASE.webParams("type","stoneMore").webParams("scences","theater_panel")).show()
            }
        }

        // One listener serves both tap areas: a tap while the bar is shown hides it (reported as
        // "close"), otherwise it shows it with the 3-second auto-hide.
        val listener = object :View.OnClickListener{
            override fun onClick(view: View) {
                if(isShowOptLayout){
                    hideOptAnim()
                }else{
                    showOptAnim(true)
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
        }
        binding?.topClickLayout?.setOnClickListener(listener)
        binding?.bottomClickLayout?.setOnClickListener(listener)

    }

    private fun observerToRefreshUI() {
        // Null emissions are ignored, so the loading view keeps its last visibility.
        GenPlotManager.theaterLoadingLd.observe(this) {
            if(it != null) {
                binding?.llLoading?.visibility = if(it) View.VISIBLE else View.GONE
            }
        }

        viewModel?.aiTipsShowLd?.observe(this) {
            if(it != null) {
                binding?.tvBubble?.visibility = if(it) View.VISIBLE else View.GONE
            }
        }

        StoneInfoManager.observe(this) { info ->
            binding?.tvTotalStone?.text = info.total.toString()
        }

        viewModel?.topBarVisibleLd?.observe(this) {
            binding?.topBar?.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Every conversation change is logged and passed on with a callback object built from the
        // conversation and this fragment.
        viewModel?.conversationLd?.observe(this) { conversation ->
            KLog.i("AITheaterTag", "对话更新（人物名称）" + conversation?.characterName)
            KLog.i("AITheaterTag", "对话更新（人物头像）" + conversation?.characterImageUrl)
            KLog.i("AITheaterTag", "对话更新" + conversation)

            // 喂给语音管理器播放角色语音
            PlayControlManager.feedPlayRoleVoice(conversation, AITheaterPlayFragmentObserverToRefreshUIClosure5x1(conversation, this@AITheaterPlayFragment))

        }

    }

    /**
     * Background, foreground and payment signals share one String-keyed event type; unknown keys
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        when (event?.key) {
            "KEY_APP_ON_BACKGROUND" -> {
                val saveInfo: TheaterTempSaveInfo = TheaterTempSaveInfo()
                // Background music is paused only if it is playing and the activity is alive, and
                // only then is isPlayingBgMusic recorded, so foreground restores only music that
                // this handler paused.
                if (PlayControlManager.bgMusicPlayer?.with()?.isPlaying == true && activityIsAlive(activity)) {
                    PlayControlManager.pauseMusicBg()
                    saveInfo.isPlayingBgMusic = true
                }
                // Chat voice is stopped, not saved; on return, resumeCurCon works from the stored
                // conversation instead.
                if (PlayControlManager.chatPlayer?.with()?.isPlaying == true && activityIsAlive(activity)) {
                    PlayControlManager.chatPlayer?.with()?.stopMusic()
                }
                saveInfo.curConversation = viewModel?.currConversation
                PlayControlManager.stopPrint()
                viewModel?.tempSaveInfo = saveInfo
            }
            "KEY_APP_ON_FOREGROUND" -> {
                // The block runs only if a background save exists. tempSaveInfo is cleared at the
                // end, so a second foreground event without a background in between does nothing.
                viewModel?.tempSaveInfo?.apply {
                    if (viewModel?.tempSaveInfo?.isPlayingBgMusic == true && activityIsAlive(activity)) {
                        PlayControlManager.bgMusicPlayer?.with()?.restoreMusic()
                    }
                    viewModel?.resumeCurCon()
                    viewModel?.tempSaveInfo = null
                }
            }

            "KEY_PAY_SUCCESS" -> {
                viewModel?.getEnergyInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: ShowChapterMenuEvent) {
        KLog.i("AITheaterTag", "收到显示章节列表数据")
        val dialog = AIChapterDialog()
        dialog.show(childFragmentManager,"")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedFirstShowAutoHieTopBar(event: FirstShowAutoHieTopBarEvent) {
        // 进入观察状态，如果3秒后没有操作，则自动隐藏
        if(!isDestroy) {
            showOptAnim(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedJumpNextChapterEvent(event: JumpNextChapterEvent) {
        KLog.i("AITheaterTag", "收到跳转下一章的事件" + event)
        // The non-null assertion throws if the event carries no chapterId.
        viewModel?.jumpNextChapter(event.chapterId!!)
    }


    override fun onResume() {
        super.onResume()
        // 继续播放背景音乐
        if(PlayControlManager.resumeNeedContinuePlayMusic)
            PlayControlManager.resumeMusicBg()
    }


    /**
     * Each call cancels any pending hide and, only while the bar is shown, posts a hide 3000 ms
     * later. Calling it again restarts the full 3 seconds.
     */
    private fun startCountDownAutoHideOptAnim(){
        autoHideOptHandler.removeCallbacksAndMessages(null)
        if(isShowOptLayout){
            autoHideOptHandler.postDelayed({
                hideOptAnim(true)
            },3000L)
        }
    }

    /**
     * Opening the bar turns off PlayControlManager auto-play. The top bar slides from -80dp
     * (converted to px) to 0 over 500 ms.
     */
    private fun showOptAnim(autoHide:Boolean = false){
        if(isShowOptLayout){
            return
        }
        PlayControlManager.isAutoPlay = false
        isShowOptLayout = true
        binding?.let {
            val translation = ObjectAnimator.ofFloat(it.topBar, View.TRANSLATION_Y, (-80f).dp2px.toFloat(), 0f)
            topOptAnim = translation
            translation.duration = 500L
            topOptAnim?.start()
        }
        if(autoHide) {
            startCountDownAutoHideOptAnim()
        }
        ReportManager.reportEvent("show",
            "obj_id" to "operation_panel",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.theaterId,
            "operate_type" to "open"
        )
    }

    /**
     * A manual hide leaves any pending auto-hide posted. When that hide fires later it returns at
     * the flag check, unless the bar was shown again, and showing it again with auto-hide resets
     * the timer anyway.
     */
    private fun hideOptAnim(isFromAutoHide:Boolean = false){
        if(!isShowOptLayout){
            return
        }
        isShowOptLayout = false
        binding?.run {
            // Reverse of the show animation: from 0 to -80dp over 500 ms, so the bar ends off
            // screen above its place.
            val translation = ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y, 0f, (-80f).dp2px.toFloat())
            topOptAnim = translation
            translation.duration = 500L
            topOptAnim?.start()

        }

        ReportManager.reportEvent("show",
            "obj_id" to "operation_panel",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.theaterId,
            "operate_type" to if(isFromAutoHide) "auto_close" else "close",
        )
    }


    /**
     * Registering in onCreate instead of onResume keeps background and foreground events arriving
     * while the fragment is paused.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDestroy = false
        EventBusUtils.register(this)
    }


    /**
     * Unregistering first stops events from reaching the fragment during teardown; the running
     * animator is then cancelled so it no longer drives the view.
     */
    override fun onDestroy() {
        EventBusUtils.unregister(this)
        topOptAnim?.cancel()
        isDestroy = true
        super.onDestroy()
    }
}
