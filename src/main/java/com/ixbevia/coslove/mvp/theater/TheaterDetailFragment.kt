/*
 * Runs the theater playback screen. It mounts background, chat, operation and bottom-bar child
 * fragments, shows a one-time guide overlay, and wires the top-bar buttons to reporting, sharing
 * and a purchase page. Through the activity-scoped TheaterViewModel it drives two players, one for
 * looping background music and one for per-conversation voice. It also schedules the move to the
 * next conversation, either when voice playback ends or after a delay derived from the text
 * length. The top and bottom bars slide out and back with a 3-second auto-hide timer, and EventBus
 * events save and restore playback when the app goes to the background and returns.
 */
package com.ixbevia.coslove.mvp.theater

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.animation.addListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.TheaterTempSaveInfo
import com.ixbevia.coslove.databinding.FragmentTheaterDetailBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIConversationAnimalTime
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.mvp.theater.dialog.TheaterShareDialog
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.player.SongInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheaterDetailFragment : BaseBindingFragmentX<FragmentTheaterDetailBinding>() {

    companion object {
        const val TAG = "TheaterDetailFragment"

    }

    /**
     * Created lazily on first use in initView. Its heightLiveData feeds keyboard show/hide calls
     * to every entry in componentList.
     */
    private val keyboardMutual: KeyboardMutual by lazy(TheaterDetailFragmentKeyboardMutualClosure2)
    /**
     * Nullable because the lookup runs inside runCatching. If the lookup fails, every viewModel?.
     * call in this class does nothing and no view-model observers are registered.
     */
    internal var viewModel: TheaterViewModel? = null
    /**
     * One instance is reused. guideVisibleLd adds or removes it, and its arguments are replaced
     * with a new GuideType each time it is shown.
     */
    private val guideFragment = GuideFragment()
    /**
     * Assigned while the chat transaction is built. It is null only if RoleChatFragment
     * construction threw. It is used for keyboard callbacks and to reach the current conversation
     * scene for the exit animation.
     */
    internal var roleChatFragment: RoleChatFragment? = null
    /**
     * Kept as a field so hideOptAnim can call updateNormalUI on it after the bars slide out.
     */
    private val bottomBarFragment = BottomBarFragment()

    /**
     * The coroutine started when voice playback finishes in autoplay. cancelAutoJumpLd cancels it.
     */
    private var autoJob: Job? = null

    //无语音对话的自动跳转
    private val autoPlayHandler = Handler(Looper.getMainLooper())


    private var bgMusicPlayer: SimpleCosPlayer? = null
    /**
     * Holds a chapter's music URL that arrived while the music switch was off. It is played and
     * cleared once the switch turns on, and cleared when a chapter has no music.
     */
    private var pendingBgMusicUrl: String? = null
    private var chatPlayer: SimpleCosPlayer? = null

    //分享弹窗
    private var shareDialog: TheaterShareDialog? = null

    /**
     * The latest value from novelDetailLd. It is passed to the share dialog and supplies the
     * novelId in reports.
     */
    private var detail: NovelDetail? = null

    /**
     * Starts true because both bars begin at translation 0, which is the shown position.
     */
    private var isShowOptLayout = true
    /**
     * Guards show/hide so a new slide cannot start while one is running.
     */
    private var isOptAnimRunning = false
    /**
     * Kept so onDestroy can cancel any running animation.
     */
    private var topOptAnim: ObjectAnimator? = null
    private var bottomOptAnim: ObjectAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {

        EventBusUtils.register(this)
        // If this throws, viewModel stays null and initData registers no view-model observers.
        runCatching {
            viewModel = ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java)
        }
        // Each child transaction has its own runCatching, so a failure in one does not stop the
        // others from being committed.
        runCatching {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.bgContainer,
                    BackgroundFragment()
                )
                .commitAllowingStateLoss()
        }
        runCatching {
            childFragmentManager.beginTransaction()
                .replace(R.id.chatContainer, RoleChatFragment().also { roleChatFragment = it })
                .commitAllowingStateLoss()
        }
        runCatching {
            childFragmentManager.beginTransaction()
                .replace(R.id.operationContainer, OperationFragment())
                .commitAllowingStateLoss()
        }
        runCatching {
            childFragmentManager.beginTransaction()
                .replace(R.id.bottomBarContainer, bottomBarFragment)
                .commitAllowingStateLoss()
        }

        // The list entry may be null; the keyboard observer below skips null entries.
        componentList.add(roleChatFragment)
        // A height above 0 calls onKeyboardShow(height). A height of 0 or below calls
        // onKeyboardHide.
        keyboardMutual.heightLiveData().observe(this) { height ->
            componentList.forEach { it?.also { if (height > 0) it.onKeyboardShow(height) else it.onKeyboardHide() } }

        }

        // The flag is set right after the overlay is shown, so the guide appears only while the
        // stored flag is still false.
        if (!KvModel.showTheaterGuide) {
            binding?.ivGuideTop?.loadImage("ic_theater_guide_top.png".asOnline())
            binding?.ivGuideText?.loadImage("ic_theater_guide_text.png".asOnline())
            binding?.ivGuideBtn?.loadImage("ic_theater_guide_btn.png".asOnline())
            binding?.ivGuideBottom?.loadImage("ic_theater_guide_bottom.png".asOnline())
            binding?.guideLayout?.visibility = View.VISIBLE
            // An empty listener makes the overlay clickable, so taps on it are consumed instead of
            // reaching the views underneath.
            binding?.guideLayout?.setOnClickListener {
            }
            KvModel.showTheaterGuide = true
        }

        // The guide can be dismissed only through this button.
        binding?.ivGuideBtn?.setOnClickListener {
            binding?.guideLayout?.visibility = View.GONE
        }

        binding?.btnBlack?.setOnClickListener {
            (activity as TheaterActivity?)?.onBackPressed()
        }

        // Reports the click, then builds a new dialog each time with the current detail. No dialog
        // is shown if the fragment has no context.
        binding?.btnShare?.setOnClickListener {

            ReportManager.reportEvent(
                "click",
                "obj_id" to "theater_share_click",
                "obj_type" to "theater_play",
                "theater_id" to viewModel?.curNovelId
            )

            shareDialog = context?.let { ctx -> TheaterShareDialog(ctx, detail) }
            shareDialog?.show()
        }
        binding?.btnMore?.setOnClickListener {

            ReportManager.reportEvent(
                "click",
                "obj_id" to "more_click",
                "obj_type" to "theater_play",
                "theater_id" to detail?.novelInfo?.novelId
            )

            (activity as TheaterActivity?)?.onBackPressed()
        }

        // Reports both the click and the dialog display, then opens GENERAL_PURCHASE in a
        // BrowserDialog with type and scences parameters added.
        binding?.stoneLayout?.clickWithTrigger {
            activity?.also { t ->

                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "moonstone_click",
                    "obj_type" to "theater_play",
                    "theater_id" to detail?.novelInfo?.novelId
                )

                ReportManager.reportEvent(
                    "show",
                    "obj_id" to "moonstone_dialog",
                    "obj_type" to "theater_play",
                    "theater_id" to detail?.novelInfo?.novelId
                )

                val url = WebUrl.GENERAL_PURCHASE
                    .webParams("type", "stoneMore")
                    .webParams("scences", "theater_panel")
                BrowserDialog(t, url).show()
            }
        }

        // Taps on either click area toggle the bars. A manual hide passes false, so it is reported
        // as "close" rather than "auto_close".
        val clickLayoutListener = View.OnClickListener {
            if (isShowOptLayout) {
                hideOptAnim(false)
            } else {
                showOptAnim()
            }
        }

        binding?.topClickLayout?.setOnClickListener(clickLayoutListener)
        binding?.bottomClickLayout?.setOnClickListener(clickLayoutListener)

        startCountDownAutoHideOptAnim()
        initMusicPlayer()
        initData()
        // Each emission restarts the 3-second countdown, so the viewModel can postpone the
        // auto-hide.
        viewModel?.autoHideOptLayoutLd?.observe(this) {
            startCountDownAutoHideOptAnim()
        }
    }

    private val autoHideOptHandler = Handler(Looper.getMainLooper())

    /**
     * 开始自动隐藏倒计时
     */
    private fun startCountDownAutoHideOptAnim() {
        // Clears any pending hide first, so repeated calls restart the timer instead of stacking.
        // A hide is scheduled only while the bars are shown.
        autoHideOptHandler.removeCallbacksAndMessages(null)
        if (isShowOptLayout) {
            //3s 后隐藏
            autoHideOptHandler.postDelayed({
                // Passing true makes the hide report "auto_close".
                hideOptAnim(true)
            }, 3000)
        }
    }

    /**
     * 显示操作按钮动画
     */
    private fun showOptAnim() {

        // Ignored while a slide is running or when the bars are already shown.
        if (isOptAnimRunning) return

        if (isShowOptLayout) return
        // The top bar slides from an offset of (-80f).dp2px back to 0 and the bottom bar from
        // 95f.dp2px to 0, both over 500 ms. These are the same offsets hideOptAnim moves them to.
        binding?.topBar?.let { topBarV ->
            topOptAnim = ObjectAnimator.ofFloat(topBarV, View.TRANSLATION_Y, (-80f).dp2px, 0f).apply {
                duration = 500
            }
            topOptAnim?.start()
        }
        binding?.bottomBarContainer?.let { bottomBarV ->
            bottomOptAnim =
                ObjectAnimator.ofFloat(bottomBarV, View.TRANSLATION_Y, 95f.dp2px, 0f).apply {
                    duration = 500
                }
            bottomOptAnim?.start()
        }

        bottomOptAnim?.addListener(
            onStart = {
                isOptAnimRunning = true
            }
        )
        // Only the bottom animator's end updates state. It marks the bars shown and restarts the
        // countdown, so they hide again after 3 seconds.
        bottomOptAnim?.addListener(
            onEnd = {
                isOptAnimRunning = false
                isShowOptLayout = true
                startCountDownAutoHideOptAnim()
            }
        )

        ReportManager.reportEvent(
            "show",
            "obj_id" to "operation_panel",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.curNovelId,
            "operate_type" to "open"
        )

    }

    /**
     * 隐藏操作按钮动画
     */
    private fun hideOptAnim(auto: Boolean) {

        // The mirror of showOptAnim's guards: nothing happens while a slide runs or if the bars
        // are already hidden.
        if (isOptAnimRunning) return

        if (!isShowOptLayout) return
        binding?.topBar?.let { topBarV ->
            topOptAnim = ObjectAnimator.ofFloat(topBarV, View.TRANSLATION_Y, 0f, (-80f).dp2px).apply {
                duration = 500
            }
            topOptAnim?.start()
        }
        binding?.bottomBarContainer?.let { bottomBarV ->
            bottomOptAnim =
                ObjectAnimator.ofFloat(bottomBarV, View.TRANSLATION_Y, 0f, 95f.dp2px).apply {
                    duration = 500
                }
            bottomOptAnim?.start()
        }

        bottomOptAnim?.addListener(
            onStart = {
                isOptAnimRunning = true
            }
        )
        // After sliding out, the bars are marked hidden and the bottom bar fragment updates its
        // UI. No countdown is started, because startCountDownAutoHideOptAnim schedules nothing
        // while the bars are hidden.
        bottomOptAnim?.addListener(
            onEnd = {
                isOptAnimRunning = false
                isShowOptLayout = false
                bottomBarFragment.updateNormalUI()
            }
        )

        ReportManager.reportEvent(
            "show",
            "obj_id" to "operation_panel",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.curNovelId,
            "operate_type" to if (auto) "auto_close" else "close"
        )
    }

    private fun initData() {

        // The Pair's first value chooses show or remove, and its second value becomes the
        // GuideType argument. The whole transaction is inside runCatching, so a failed commit is
        // dropped.
        viewModel?.guideVisibleLd?.observe(this) {
            runCatching {
                val fragment = childFragmentManager.beginTransaction()

                if (it.first) {
                    val bundle = Bundle()
                    bundle.putInt("GuideType", it.second)
                    guideFragment.arguments = bundle
                    fragment.replace(R.id.guideContainer, guideFragment)
                } else {
                    fragment.remove(guideFragment)
                }
                fragment.commitAllowingStateLoss()
            }
        }
        viewModel?.novelDetailLd?.observe(this) {
            detail = it
        }

        // There are three cases. An empty URL stops the music and drops any pending URL. A switch
        // that is explicitly false stores the URL for later; a null switch value counts as on.
        // Otherwise the player resumes if paused, or starts looped playback of the URL.
        viewModel?.chapterLd?.observe(this) {

            val url = it?.musicUrl?.asTheaterPath()
            if (url.isNullOrEmpty()) {
                bgMusicPlayer?.with()?.stopMusic()
                pendingBgMusicUrl = null
                KLog.i(TAG, "==背景音乐 url 为 空==")
            } else if (viewModel?.bgMusicSwitchLd?.value == false) {
                pendingBgMusicUrl = url
            } else {
                // A paused player is resumed rather than loaded with the new URL, so its earlier
                // track continues.
                if (bgMusicPlayer?.with()?.isPaused() == true) {
                    bgMusicPlayer?.with()?.restoreMusic()
                    KLog.i(TAG, "==背景音乐恢复播放==")
                } else {
                    KLog.i(TAG, "播放背景音乐，url = $url")
                    bgMusicPlayer?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(true)
                        ?.playMusicByUrl(url)
                }

            }
        }


        // When the switch turns on, the pending URL is taken and cleared before playback, and
        // takes priority over resuming a paused track.
        viewModel?.bgMusicSwitchLd?.observe(this) {
            KLog.i(TAG, "背景音乐开关，当前 = $it")
            if (it) {
                val pendingUrl = pendingBgMusicUrl
                pendingBgMusicUrl = null
                if (!pendingUrl.isNullOrEmpty()) {
                    bgMusicPlayer?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(true)
                        ?.playMusicByUrl(pendingUrl)
                } else if (bgMusicPlayer?.with()?.isPaused() == true) {
                    bgMusicPlayer?.with()?.restoreMusic()
                    KLog.i(TAG, "==背景音乐恢复播放==")
                }
            } else {
                bgMusicPlayer?.with()?.pauseMusic()
                KLog.i(TAG, "==背景音乐暂停==")
            }
        }

        // The Pair's second value is the speed, and 0f turns autoplay off. Speed 0 resets the
        // voice player to 1f and drops any pending timed advance.
        viewModel?.playSpeedLd?.observe(this) {
            if (it.second == 0f) {
                chatPlayer?.with()?.onDerailleur(false, 1f)
                viewModel?.isAutoPlay = false
                autoPlayHandler.removeCallbacksAndMessages(null)
            } else {
                // A true first value marks the first time autoplay is switched on. autoJumpToNext
                // runs before isAutoPlay is set true below, so its isAutoPlay == false check can
                // still pass on that call.
                if (it.first) {
                    //第一次开启需要做检测
                    autoJumpToNext()
                }
                chatPlayer?.with()?.onDerailleur(false, it.second)
                viewModel?.isAutoPlay = true
            }

        }

        viewModel?.conversationLd?.observe(this) {
            val speed = viewModel?.playSpeedLd?.value?.second
            // A conversation with missing content falls back to orDef(1) as its length. textSpeed
            // defaults to 30f when printTextSpeed is null.
            val length = it?.contentObj?.content?.length.orDef(1)
            val textSpeed = viewModel?.printTextSpeed ?: 30f
            autoPlayHandler.removeCallbacksAndMessages(null)

            if (!it?.audioUrl.isNullOrEmpty()) {
                //有语音
                KLog.i(TAG, "播放当前对话语音，audioUrl = ${it?.audioUrl} 音频长度 = ${it?.audioLength}")
                // songName is the conversation type as text. The playback observer below compares
                // it with "1" and "2" to decide whether to advance when the voice ends.
                val song = SongInfo().apply {
                    songId = it?.audioUrl?.md5() ?: ""
                    songUrl = it?.audioUrl?.asTheaterPath() ?: ""
                    songName = it?.type.toString()
                }
                chatPlayer?.with()?.handleAudioFocus(false)?.playMusicByInfo(song)
                if (speed != null && speed != 0f) {
                    // Posting the speed again with first = false makes the speed observer apply it
                    // to the newly started song without running autoJumpToNext.
                    viewModel?.playSpeedLd?.value = Pair(
                        first = false,
                        second = speed
                    )
                    // The typing speed is 30 / speed. For example, speed 2 gives 15 and speed 0.5
                    // gives 60.
                    val currSpeed = 30 / speed
                    //倍速字体  和当前赋值
                    if (textSpeed != currSpeed) {
                        viewModel?.printTextSpeed = currSpeed
                    }
                }
            } else {
                chatPlayer?.with()?.stopMusic()
                val playSpeed = viewModel?.playSpeedLd?.value?.second
                if (playSpeed != null && playSpeed != 0f) {
                    viewModel?.isAutoPlay = true
                }
                KLog.i(
                    TAG,
                    "当前对话没有语音，停止播放。是否开启了自动播放 = ${viewModel?.isAutoPlay}，对话类型 = ${it?.type} , 是否正在设置速度字体 = ${viewModel?.isSettingOpt}"
                )
                // While speed or font settings are being changed, no timed advance is scheduled
                // for a silent conversation.
                if (viewModel?.isSettingOpt == true) {
                    //正在设置速度字体才不跳转
                    return@observe
                }
                if (viewModel?.isAutoPlay == true) {
                    if (it?.type == 1 || it?.type == 2) {
                        //增加人物动作时长
                        if (speed != null && speed != 0f) {
                            val currSpeed = 30 / speed
                            //倍速字体  和当前赋值
                            if (textSpeed != currSpeed) {
                                viewModel?.printTextSpeed = currSpeed
                            }
                        }
                        // Uses textSpeed as read before printTextSpeed was updated above. For
                        // example, 20 characters at 30 gives 600, so the advance fires after 800 +
                        // 600 + roleAnimalTime ms.
                        val time = (length * textSpeed).toLong()
                        KLog.i(TAG, "当前对话长度 = $length 当前倍速 = $speed 打字机速度 = $textSpeed")
                        KLog.i(TAG, "当前对话停留时长 = $time")
                        autoPlayHandler.postDelayed({
                            //跳
                            KLog.i(TAG, "jumpNextConversation from autoPlayHandler")
                            // The advance plays the current conversation fragment's exit
                            // animation, with TheaterDetailFragmentInitDataClosure6x1x1(this) as
                            // its argument.
                            roleChatFragment?.conversationSceneFragment?.currentFragment?.playExitAnimation(
                                TheaterDetailFragmentInitDataClosure6x1x1(this)
                            )
                        }, 800 + time + AIConversationAnimalTime.roleAnimalTime)
                    }
                }
            }
        }

        // chatPlayer was created in initMusicPlayer before initData, so this observer exists only
        // if that creation happened. IDLE and ERROR are both treated as the end of playback.
        chatPlayer?.with()?.playbackState()?.observe(this) {
            val song = it.songInfo
            if (it.stage == "IDLE" || it.stage == "ERROR") {
                KLog.i(TAG, "当前对话播放完成，是否自动播放 = ${viewModel?.isAutoPlay} 是否正在设置速度字体 = ${viewModel?.isSettingOpt}")
                KLog.i(TAG, "-------------------------")
                if (viewModel?.isSettingOpt == true) {
                    //正在设置速度字体才不跳转
                    return@observe
                }
                if (!it.isStop) {
                    //非 手动停止引起的回调  强制手动停止不自动跳转，不影响自动播放
                    if (viewModel?.isAutoPlay == true && (song?.songName == "1" || song?.songName == "2")) {
                        //跳转
                        autoJob = lifecycleScope.launch(block = TheaterDetailFragmentInitDataClosure7x1(this))
                    }
                }
            }
        }

        // The background volume is set to 0.5 every time the player reaches PLAYING.
        bgMusicPlayer?.with()?.playbackState()?.observe(this) {
            if (it.stage == "PLAYING") {
                bgMusicPlayer?.with()?.setVolume(0.5f)
            }
        }

        // Cancels both advance paths: the coroutine after voice playback and the timer for silent
        // conversations.
        viewModel?.cancelAutoJumpLd?.observe(this) {
            autoJob?.cancel()
            autoPlayHandler.removeCallbacksAndMessages(null)
        }

        viewModel?.bottomVisibleLd?.observe(this) {
            binding?.bottomBarContainer?.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        viewModel?.topBarVisibleLd?.observe(this) {
            binding?.topBar?.visibility =
                if (it) View.VISIBLE else View.GONE
        }


        StoneInfoManager.observe(this) {
            binding?.tvTotalStone?.text = it.total.toString()
        }

    }

    /**
     * 前后台切换时保存或恢复播放状态，购买月石成功后刷新月石数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        // Background: pauses background music and remembers that it was playing, stops the voice,
        // saves the current conversation and stops text printing. Foreground: acts only if a save
        // exists. It resumes the music, then re-emits the saved conversation through
        // conversationLd so its observer replays the voice or reschedules the advance, and finally
        // clears the save.
        when (event?.key) {
            "KEY_APP_ON_BACKGROUND" -> {
                val saveInfo = TheaterTempSaveInfo()
                if (bgMusicPlayer?.with()?.isPlaying() == true) {
                    bgMusicPlayer?.with()?.pauseMusic()
                    saveInfo.isPlayingBgMusic = true
                }
                if (chatPlayer?.with()?.isPlaying() == true) {
                    chatPlayer?.with()?.stopMusic()
                }
                saveInfo.curConversation = viewModel?.currConversation
                viewModel?.stopPrint()
                viewModel?.tempSaveInfo = saveInfo
            }

            "KEY_APP_ON_FOREGROUND" -> {
                if (viewModel?.tempSaveInfo != null) {
                    if (viewModel?.tempSaveInfo?.isPlayingBgMusic == true) {
                        bgMusicPlayer?.with()?.restoreMusic()
                    }
                    viewModel?.conversationLd?.value =
                        viewModel?.tempSaveInfo?.curConversation
                    viewModel?.tempSaveInfo = null
                }
            }

            "KEY_GET_STONE_SUCCESS" -> {
                StoneInfoManager.requestStoneInfo()
            }
        }
    }

    /**
     * The current conversation counts as finished when its printing is done (no audio) or when the
     * voice player is idle (with audio). Only types 1 and 2 qualify, and nothing happens while
     * settings are being changed.
     */
    private fun autoJumpToNext() {
        //开启自动播放时，若当前对话已播放或打印完成，且未在自动播放，先跳到下一句
        val con = viewModel?.currConversation
        var isNeedToJumpNext = if (con?.audioUrl.isNullOrEmpty()) {
            viewModel?.isFinishPrintText == true
        } else {
            chatPlayer?.with()?.isIdle().orDef()
        }
        // Types 1 and 2 keep the computed value; every other type forces false.
        if (con?.type == 1 || con?.type == 2) {

        } else {
            isNeedToJumpNext = false
        }
        if (viewModel?.isSettingOpt == true) {
            //正在设置速度字体才不跳转
            isNeedToJumpNext = false
        }
        KLog.i(TAG, "autoJumpToNext = $isNeedToJumpNext")
        if (isNeedToJumpNext) {
            // A jump happens here only while isAutoPlay is still false. When autoplay is already
            // running, the timer or the playback-end coroutine handles the advance instead.
            if (viewModel?.isAutoPlay == false) {
                KLog.i(TAG, "jumpNextConversation from autoJumpToNext")
                viewModel?.jumpNextConversation()
            }
        }
        KLog.i(TAG, "-------------------------")
    }

    /**
     * Both players need the activity. If the fragment is detached, both stay null and every player
     * call in this class does nothing. The voice player is also shared with the viewModel through
     * mChatPlayer.
     */
    private fun initMusicPlayer() {
        val context = activity ?: return
        bgMusicPlayer = SimpleCosPlayer.create(context)
        chatPlayer = SimpleCosPlayer.create(context)

        viewModel?.mChatPlayer = chatPlayer
    }


    /**
     * Removes pending timed advances, stops both players and cancels the bar animations, so
     * nothing plays on after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        autoPlayHandler.removeCallbacksAndMessages(null)
        bgMusicPlayer?.with()?.stopMusic()
        chatPlayer?.with()?.stopMusic()
        topOptAnim?.cancel()
        bottomOptAnim?.cancel()
    }


    /**
     * Stage components that receive keyboard height changes. Entries may be null and are skipped
     * by the keyboard observer.
     */
    val componentList: MutableList<IStageComponent?> = mutableListOf()


}
