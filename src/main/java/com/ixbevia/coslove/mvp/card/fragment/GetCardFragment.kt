/*
 * Runs the card-draw screen: the user draws on a canvas, the stone balance decides whether a draw
 * request goes ahead or a purchase page opens, and the result drives a full-screen mp4 animation.
 * StoneInfoManager supplies the balance and cost, and the activity-scoped GetCardVM publishes
 * single-draw results, ten-draw results and loading state through LiveData observed here. On
 * success the controls are hidden and the result is either posted on the event bus or handed to
 * the activity. The animation then plays, and the activity's finish callback fires on a
 * main-thread timer or sooner if the user skips. `type` and `fileName` are shared state set before
 * or outside this fragment's own flow.
 */
package com.ixbevia.coslove.mvp.card.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.HideDrawCardEvent
import com.ixbevia.coslove.bean.ShowGetCardResultEvent
import com.ixbevia.coslove.databinding.FragmentGetCardBinding
import com.ixbevia.coslove.manager.CopyMp4Manger
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.card.GetCardActivity
import com.ixbevia.coslove.mvp.card.GetCardVM
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.DrawingView
import com.ixbevia.coslove.widget.dialog.FirstDrawCardDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils
import com.ixbevia.lib.data.DataServer
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import com.yy.yyeva.EvaAnimConfig
import com.yy.yyeva.inter.IEvaAnimListener
import com.yy.yyeva.util.ScaleType

class GetCardFragment : BaseBindingFragmentX<FragmentGetCardBinding>() {

    /**
     * Scoped to the activity so it is shared with the host; stays null if the lookup in initView
     * throws, which is why every use is null-safe.
     */
    internal var viewModel: GetCardVM? = null
    /**
     * Only the exact value "single" means a one-card draw; any other value is treated as the
     * ten-card draw everywhere below.
     */
    internal var type: String = "single"
    private var loadingDialog: ChatLoadingDialog? = null
    /**
     * Main-looper handler that reacts only to message 1000 by telling the activity the card
     * animation finished. The message is queued 8300 ms after the first rendered frame and removed
     * on the skip and failure paths, which call the activity directly instead.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1000) {
                (activity as? GetCardActivity)?.callCardAnimFinishJsAction()
            }
        }
    }

    /**
     * Screen width in pixels, used to place the skip hit zone at the right edge.
     */
    internal val screenWidth = UIUtils.getScreenWidth(AppUtils.getContext())
    /**
     * Name of the mp4 asset to play; while null, playGetCardAndExit starts no animation.
     */
    internal var fileName:String?=null;
    private val gestureDetector = GestureDetector(AppUtils.getContext(), object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            val x = e.getX()
            val y = e.getY()

            //跳过抽卡动画小手势
            if (screenWidth - x < 200f && y > 100f && y < 500f) {
                binding?.vGetCardAndExit?.stopPlay()
                handler.removeMessages(1000)
                (activity as? GetCardActivity)?.callCardAnimFinishJsAction()
                onVideoPlayComplete()
            }
            return super.onDown(e)
        }
    })

    override fun initView(savedInstanceState: Bundle?) {
        // A failed ViewModel lookup is swallowed, leaving viewModel null rather than crashing the
        // fragment.
        runCatching {
            viewModel = ViewModelProvider(requireActivity())[GetCardVM::class.java]
        }
        // Falls back to "single" when no argument is supplied.
        type = arguments?.getString("type", "single").orEmpty("single")
        binding?.ivBg.loadImage("img_draw_bg.webp".asOnline()) {
            onDrawableSuccess(GetCardFragmentInitViewClosure2x1(this@GetCardFragment))
        }
        // Observers are registered before initData marks the view model as allowing draws.
        observerToRefreshUI()
        initData()
        iniListener()
    }
    private fun initData() {
        viewModel?.isAllow = true
    }
    private fun observerToRefreshUI() {
        StoneInfoManager.observe(this) {
            binding?.tvRest?.text = "${it.total}"
            if (type == "single")
                // Single mode shows the one-draw cost, defaulting to 100 when the server gives
                // none, matching the default used in checkIfStoneEnough.
                binding?.tvConsume?.text = "${(it.fetter ?: 100)}"
            else
                binding?.tvConsume?.text = "${it.drawTen}"
        }
        viewModel?.getCardLiveData?.observe(this) { result ->
            LogUtils.i("收到通知更新1")
            loadingDialog?.dismiss()
            result?.let {
                LogUtils.i("收到通知更新2")
                if (it.isSuccessWithData()) {
                    // Hides the close button, balance, cost and guide and disables the canvas so
                    // nothing can be redrawn or closed while the animation runs.
                    visible(false, binding?.ivClose, binding?.rlRest, binding?.llConsume,binding?.cardGuideView)
                    binding?.vDraw?.triggerDisable()
                    EventBusUtils.post(ShowGetCardResultEvent(it.data))
                    LogUtils.i("已经获取抽卡结果，发送通知事件")
                    playGetCardAndExit()
                } else {
                    // On failure the canvas is cleared and re-armed so the user can draw again for
                    // a new attempt.
                    ToastUtils.show("${result.msg},请重新绘制，或稍后再试")
                    binding?.vDraw?.clear()
                    binding?.vDraw?.triggerStart()
                }
            }
        }
        // Pair where first is the success flag and second carries the ten-draw data on success or
        // the error text on failure.
        viewModel?.drawTenLd?.observe(this) {
            loadingDialog?.dismiss()
            if (it.first) {
                visible(false, binding?.ivClose, binding?.rlRest, binding?.llConsume,binding?.cardGuideView)
                binding?.vDraw?.triggerDisable()
                (activity as? GetCardActivity)?.initTenResultFragment(it.second)
                playGetCardAndExit()
            } else {
                ToastUtils.show("${it.second},请重新绘制，或稍后再试")
                binding?.vDraw?.clear()
                binding?.vDraw?.triggerStart()
            }
        }

        // Only ShowLoading is handled; each show builds a new dialog, and the result observers
        // above dismiss it when a result arrives.
        viewModel?.playMp4ResultLd?.observe(this){
            if(it is GetCardVM.PlayMp4Result.ShowLoading){
                if(it.isShow){
                    loadingDialog = context?.let { ctx ->
                        ChatLoadingDialog(
                            ctx, "加载中…",
                            callback = GetCardFragmentObserverToRefreshUIClosure4x1x1
                        )
                    }
                    loadingDialog?.show()
                }else{
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    private fun iniListener() {
        binding?.ivClose?.clickWithTrigger {
            // Closing is refused while the draw request is in flight.
            if (viewModel?.isRequestingGetCard == true) {
                ToastUtils.show("正在获取抽卡结果，请稍等")
            } else {
                activity?.finish()
            }
        }
        binding?.vDraw?.setCallBack(object : DrawingView.CallBack {
            override fun drawFinished() {
                LogUtils.i("抬手")
                // Lifting the finger triggers the balance check; the given closure runs only when
                // enough stones remain.
                checkIfStoneEnough(GetCardFragmentIniListenerDrawFinishedClosure2x1(this@GetCardFragment))
            }
        })

    }


    /**
     * Missing values default to balance 0, single cost 100 and ten cost 1000. With balance 500,
     * single mode passes (500 ≥ 100) and calls back; ten mode fails (500 < 1000), resets the
     * canvas and opens the purchase page.
     */
    private fun checkIfStoneEnough(callBack: () -> Unit) {
        val restStone = StoneInfoManager.value?.total.orDef(0)
        val oneConsume = StoneInfoManager.value?.fetter.orDef(100)
        val tenConsume = StoneInfoManager.value?.drawTen.orDef(1000)

        if (type == "single") {
            LogUtils.i("单次抽卡")
            if (restStone < oneConsume) {
                LogUtils.i("需要先充值")
                binding?.let {
                    LogUtils.i("重置清除画布，可以重新绘制")
                    it.vDraw.rest()
                }
                goBugStone()
            } else {
                LogUtils.i("回调请求抽卡")
                callBack()
            }
        } else {
            LogUtils.i("10连抽")
            if (restStone < tenConsume) {
                LogUtils.i("需要先充值")
                binding?.let {
                    LogUtils.i("重置清除画布，可以重新绘制")
                    it.vDraw.rest()
                }
                goBugStone()

            } else {
                LogUtils.i("回调请求抽卡")
                callBack()
            }
        }
    }

    private fun goBugStone() {
        // Purchase page URL tagged with the shortage reason and the card-draw scene.
        val url = WebUrl.GENERAL_PURCHASE.webParams("type","stoneShortage").webParams("scences","get_card");
        context?.let {
            BrowserDialog(it, url).show()
        }
    }

    private fun playGetCardAndExit() {
        KLog.i("GetCardVM", "播放抽卡及退场动画 mp4Name = " + fileName)
        binding?.vGetCardAndExit?.setAnimListener(object : IEvaAnimListener {
            override fun onVideoStart() {
                // View work is posted to the main-looper handler; the canvas fades out over 400
                // ms.
                handler.post {
                    binding?.let {
                        with(it) {
                            vDraw.animate()
                                ?.alpha(0f)
                                ?.setDuration(400)
                                ?.setListener(GetCardFragmentPlayGetCardAndExitOnVideoStartClosure1x1x2(this@GetCardFragment))
                                ?.start()
                        }
                    }
                }
            }

            override fun onVideoRender(frameIndex: Int, config: EvaAnimConfig?) {
                // Frame 0 marks the real start: report it, hide the canvas and background, and
                // schedule the finish message at 500 + 7800 = 8300 ms.
                if (frameIndex == 0) {
                    startCardAnimalAnalysis();
                    handler.post {
                        binding?.let {
                            with(it) {
                                visible(false, vDraw, ivBg)
                            }
                        }
                    }
                    //8.3s后处理
                    handler.sendEmptyMessageDelayed(1000, (500 + 7800).toLong())
                }
            }

            override fun onVideoDestroy() {
            }

            // Playback failure cancels the timer, notifies the activity immediately and ends the
            // flow as if the video had finished.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                handler.removeMessages(1000)
                (activity as? GetCardActivity)?.callCardAnimFinishJsAction()

                onVideoPlayComplete()
            }

            override fun onVideoComplete() {
                onVideoPlayComplete()
            }

            override fun onVideoRestart() {
            }

        })
        binding?.vGetCardAndExit?.setScaleType(ScaleType.CENTER_CROP)
        binding?.vGetCardAndExit?.setFps(60);
        // If fileName is null or getMp4File yields null, nothing plays and the skip gesture is
        // never attached.
        fileName?.let { viewModel?.getMp4File(it) }?.let {
            binding?.vGetCardAndExit?.startPlay(it)
            binding?.vGetCardAndExit?.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
    }

    /**
     * Shared ending for normal completion, failure and skip: clears the view model's playing flag,
     * reports the end and tells listeners to hide the draw screen.
     */
    private fun onVideoPlayComplete() {
        LogUtils.i("播放退场动画结束，发送通知事件")
        viewModel?.isHandlerMp4ing = false
        endCardAnimalAnalysis()
        EventBusUtils.post(HideDrawCardEvent())
    }

    override fun onResume() {
        super.onResume()
        showAnalysis()
        // The page view is reported and the first-draw check made on every resume, not only the
        // first.
        checkShowFirstDrawDialog()
    }

    private fun checkShowFirstDrawDialog() {
        // The first-draw dialog appears while this stored flag is false, and its callback starts
        // the guide animation.
        val hasShow = DataServer.getInstance().getBool("key_has_first_draw_card", false)
        if (!hasShow) {
            FirstDrawCardDialog(requireContext()) {
                showCardGuideAnimal()
            }.show()
        }
    }

    /**
     * The guide path arrives through a callback. A null path makes the `!!` throw inside
     * runCatching, so playback is skipped, while the loop-end, error and completion listeners each
     * hide the guide view.
     */
    private fun showCardGuideAnimal() {
        binding?.cardGuideView?.setVisibility(View.VISIBLE)
        CopyMp4Manger.getCardGuidePath(object : CopyMp4Manger.CallBack{
            override fun onResult(filePath: String?) {
                runCatching {
                    binding?.cardGuideView?.playLoopFile(filePath!!){
                        binding?.cardGuideView?.setVisibility(View.GONE)
                    }
                    binding?.cardGuideView?.setOnErrorListener {
                        binding?.cardGuideView?.setVisibility(View.GONE)
                    }
                    binding?.cardGuideView?.setOnCompletionListener {
                        binding?.cardGuideView?.setVisibility(View.GONE)
                    }
                }
            }
        })
    }


    /**
     * Every report tags the draw kind as "1" for single and "10" otherwise.
     */
    private fun showAnalysis() {
        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "raffle_canvas",
            "obj_type" to "bond_page",
            "raffle_type" to if (type == "single") "1" else "10"
        )
    }

    /**
     * Internal so code outside this fragment can report the start of a draw.
     */
    internal fun finishDrawAnalysis() {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "raffle_start",
            "obj_type" to "bond_page",
            "raffle_type" to if (type == "single") "1" else "10"
        )
    }

    private fun startCardAnimalAnalysis() {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "raffle_video_start",
            "obj_type" to "bond_page",
            "raffle_type" to if (type == "single") "1" else "10"
        )
    }

    private fun endCardAnimalAnalysis() {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "raffle_video_finish",
            "obj_type" to "bond_page",
            "raffle_type" to if (type == "single") "1" else "10"
        )
    }

    /**
     * Detaches the view model's mp4 listener and stops any animation still playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.clearCardMp4Listener();
        binding?.vGetCardAndExit?.stopPlay()
    }
}
