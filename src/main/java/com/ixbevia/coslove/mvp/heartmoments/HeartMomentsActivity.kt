/*
 * Builds a screen from shatter components and handles the status bar, the stone balance and
 * navigation itself. Launch extras go into the ShatterManager's shared data before any component
 * is added and started. The activity later uses getShatter to reach specific components: to scroll
 * the list, to re-request details on a new intent, or to reset progress in test builds. Totals
 * from StoneInfoManager drive an animated counter in the header.
 */
package com.ixbevia.coslove.mvp.heartmoments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivityHeartMomentsBinding
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.heartheater.TheaterVideoPool
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartmoments.shatter.HeartMomentsBottomShatter
import com.ixbevia.coslove.mvp.heartmoments.shatter.HeartMomentsDetailShatter
import com.ixbevia.coslove.mvp.heartmoments.shatter.HeartMomentsHurryShatter
import com.ixbevia.coslove.mvp.heartmoments.shatter.HeartMomentsMsgReqShatter
import com.ixbevia.coslove.mvp.heartmoments.shatter.HeartMomentsRecycleViewShatter
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class HeartMomentsActivity : BaseBindingActivity<ActivityHeartMomentsBinding>(), IShatterActivity {

    companion object {
        const val DH_CS = "对话式"
    }

    /**
     * Created with this activity and exposed through getShatterManager, which IShatterActivity
     * requires.
     */
    private val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager
    var sessionId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .apply {
                // Black navigation bar with light icons, applied only when the device reports a
                // navigation bar.
                if (ImmersionBar.hasNavigationBar(this@HeartMomentsActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()
        // A reported height of 0 is replaced by 64. For example, 0 gives a 64 px spacer, and 72
        // stays 72.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this).let { if (it == 0) 64 else it }
        binding.statusBar.layoutParams.height = statusBarHeight
        // The height was changed on the existing params, so a new layout pass is requested for it
        // to take effect.
        binding.statusBar.requestLayout()

        binding.bgView.loadImage(asOnline("ade4d518509c4db0b3295cb26cabe855.webp"))
        binding.btnArrow.loadImage(asOnline("3e63ac54d1ea456ead9436aa25998c8a.webp"), HeartMomentsActivityInitViewClosure2)

        // A missing intent, missing extras or a missing key all give an empty string.
        val novelId = intent?.extras?.getString("novelId", "") ?: ""
        val isFromMomentsTheater = intent?.extras?.getBoolean("isFromMomentsTheater").orDef()
        val finishHeartMoments = intent?.extras?.getBoolean("finishHeartMoments").orDef()
        // Stored before the components are added and started, so the values already exist when
        // start() runs.
        shatterManager.saveData("novelId", novelId)
        shatterManager.saveData("isFromMomentsTheater", isFromMomentsTheater)
        shatterManager.saveData("finishHeartMoments", finishHeartMoments)

        // The first three components mount into their layout containers. The detail,
        // message-request and progress components are added without a container. start() runs only
        // after the whole chain is added.
        shatterManager.addShatter(binding.shatterContentLayout, HeartMomentsRecycleViewShatter())
            .addShatter(binding.shatterBottomLayout, HeartMomentsBottomShatter())
            .addShatter(binding.shatterHurryLayout, HeartMomentsHurryShatter())
            .addShatter(HeartMomentsDetailShatter())
            .addShatter(HeartMomentsMsgReqShatter())
            .addShatter(ProgressShatter()).start()

        //返回
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.stoneLayout.clickWithTrigger {
            // Opens the purchase web dialog with type "stoneMore" and scences "theater_panel"
            // appended as parameters.
            BrowserDialog(this, WebUrl.GENERAL_PURCHASE.webParams("type", "stoneMore").webParams("scences", "theater_panel")).show()
        }

        // The first total, when the text is still empty, is set directly. An equal total is simply
        // reassigned. Only a changed total animates from the old text to the new one.
        StoneInfoManager.observe(this) {
            val newText = it.total.toString()
            val oldText = binding.stoneText.text
            if (oldText.isNullOrEmpty()) {
                binding.stoneText.text = newText
            } else {
                if (oldText == newText) {
                    binding.stoneText.text = newText
                } else {
                    //播放石头数目叠加动画
                    startStoneAnim(oldText, newText)
                }
            }
        }

        binding.btnScrollToBottom.setOnClickListener {
            // The button hides itself on tap. If no list component is registered, the safe call
            // skips the scroll.
            binding.btnScrollToBottom.visibility = View.GONE
            shatterManager.getShatter<HeartMomentsRecycleViewShatter>()?.scrollToBottom()
        }

        // Only in test builds: tapping the title saves progress with null chapter and conversation
        // ids, then shows a toast.
        if (TestConst.isTestDebug) {
            //todo test
            binding.barTitle.setOnClickListener {
                shatterManager.getShatter<ProgressShatter>()?.saveDHProgress(chapterId = null, conversationId = null)
                ToastUtils.show("清进度成功")
            }
        }
    }

    /**
     * 播放石头数目叠加动画
     */
    private fun startStoneAnim(oldText: CharSequence, newText: String) {
        try {
            // Non-numeric text throws here, and the catch below then shows the final value without
            // animation.
            val startValue = Integer.parseInt(oldText.toString())
            val endValue = Integer.parseInt(newText)
            // Inside the block passed to animScaleXY, the stone layout scales 1.0 to 1.2 over 300
            // ms, the icon wobbles, and the count ticks up.
            binding.stoneLayout.animScaleXY(1.0f, 1.2f, 300) {
                val rotateAnim = ObjectAnimator.ofFloat(binding.stoneIcon1, View.ROTATION, 0f, 15f, 0f, -15f).apply {
                    // A repeat count of 4 gives five 300 ms passes, about 1500 ms of wobble in
                    // total.
                    repeatCount = 4
                    duration = 300
                }
                rotateAnim.start()

                // For example, going from 120 to 150 over 800 ms, each update writes the current
                // int into the text.
                ValueAnimator.ofInt(startValue, endValue).apply {
                    duration = 800
                    addUpdateListener {
                        val currentValue = it.animatedValue.toString()
                        binding.stoneText.text = currentValue
                    }
                    // The listener receives the rotation animator and this activity.
                    addListener(HeartMomentsActivityStartStoneAnimInvokeInlinedAddListenerDefaultClosure1x1x1(rotateAnim, this@HeartMomentsActivity))
                }.start()
            }
        } catch (_: Throwable) {
            // On any failure, the new total is written as-is.
            binding.stoneText.text = newText
        }
    }

    fun updateTitle(title: String) {
        binding.barTitle.text = title
    }

    fun setUpPopImage(url: String?) {
        // A null or empty url falls back to a fixed online image.
        val realUrl = if (url.isNullOrEmpty()) asOnline("5300c5bd33f94f45b2d5be476ec92504.webp") else url
        binding.icHeartMomentMan.loadImage(realUrl)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Hides the pop image and the arrow before the flow reruns.
        binding.icHeartMomentMan.visibility = View.GONE
        binding.btnArrow.visibility = View.GONE
        // Only isFromMomentsTheater is refreshed from the new intent. novelId and
        // finishHeartMoments keep their launch values.
        intent?.extras?.getBoolean("isFromMomentsTheater").orDef().let {
            this.shatterManager.saveData("isFromMomentsTheater", it)
        }
        // 重新走流程
        shatterManager.getShatter<HeartMomentsDetailShatter>()?.requestNovelDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared theater video pool once this screen is destroyed.
        TheaterVideoPool.releaseVideoPool()
    }

}
