/*
 * Drives the intimacy section of the chat top bar: it reads intimacy data from an activity-scoped
 * IntimacyViewModel and writes it into views that belong to AIChatTopShatter. onResume and the
 * dialog callbacks call getIntimacy, the view model publishes the result on intimacyLd, and the
 * observer set up in initData updates the icon, level, relation number and progress text. The same
 * observer decides whether to pulse the icon, open a level-up dialog, or open CaptureProDialog
 * when the relation changes in capture mode. It keeps the previous intimacy value and info between
 * emissions so it can compare old and new values.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.callback.IntimacyCallBack
import com.ixbevia.coslove.databinding.ShatterChatTopBarBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.dialog.CaptureProDialog
import com.ixbevia.coslove.mvp.chat.dialog.IntimacyUpgradeDialog
import com.ixbevia.coslove.mvp.chat.dialog.captureProDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.IntimacyViewModel
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.widget.GiftAnimationView
import com.teltevia.glidedslib.loadImage

class IntimacyShatter : BaseChatShatter() {
    /**
     * Last emission received from intimacyLd; it is null until the first result arrives, so
     * relationLayout clicks do nothing before then.
     */
    var intimacyInfo: IntimacyInfo? = null
    private var anim: ObjectAnimator? = null
    internal var isAnimRunning = false //是否正在进行亲密度变化动画

    //用来操作弹窗的控制
    private var currIntimacy = 0
    /**
     * Kept so the observer can tell whether a level-up dialog is still open and avoid stacking a
     * second one.
     */
    private var intimacyUpgradeDialog: IntimacyUpgradeDialog? = null
    internal var showPopByLevel = 0

    //下面这种写法获取KTX方式，懒加载还是只需要用的时候执行，同时能确保fragment层能正常获取。
    private val viewModel: IntimacyViewModel by lazy {
        (activity as ComponentActivity).viewModels<IntimacyViewModel>().value
    }

    /**
     * The bar views are not inflated here but borrowed from AIChatTopShatter, found by its simple
     * class name in whichever shatter cache matches the host (activity when fragment is null,
     * otherwise fragment); it is null if that shatter is missing.
     */
    @Suppress("DEPRECATION")
    val binding: ShatterChatTopBarBinding?
        get() = if (this.fragment == null) (shatterManager?.shatterCache?.getShatter(AIChatTopShatter::class.java.simpleName)
                as? AIChatTopShatter)?.binding
        else (shatterManagerFragment?.shatterCache?.getShatter(AIChatTopShatter::class.java.simpleName)
                as? AIChatTopShatter)?.binding

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Reports the click, then opens the intimacy web page with the current role passed as a
        // parameter.
        binding?.intimacyLayout?.clickWithTrigger {
            ReportManager.reportEvent("click", "obj_id" to "chat_intimacy", "obj_type" to "chat")
            WebUrl.INTIMACY_URL.webParams("role", role).navToWebPager()
        }
        binding?.intimacySvga.loadImage("fe0b01b425e34e3caaa5bf66ab40a0ef.svga".asOnline()) { }
        // Turns on back handling in AIChatBottomShatter before the CaptureProDialog is opened,
        // choosing the cache the same way as binding.
        binding?.relationLayout?.clickWithTrigger {
            if (this.fragment == null) {
                shatterManager?.shatterCache?.getShatter(AIChatBottomShatter::class.java.simpleName)?.apply {
                    (this as? AIChatBottomShatter)?.enableOnBackPressed()
                }
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(AIChatBottomShatter::class.java.simpleName)?.apply {
                    (this as? AIChatBottomShatter)?.enableOnBackPressed()
                }
            }
            // After a 200 ms delay a new CaptureProDialog opens only if intimacy data exists and
            // no earlier one is showing, so repeated taps do not stack dialogs; both dialog
            // callbacks reload intimacy.
            binding?.relationLayout?.postDelayed(
                {
                    intimacyInfo?.takeIf {
                        if (captureProDialog == null) true else (captureProDialog?.isShowing == false)
                    }?.let {
                        captureProDialog = CaptureProDialog(
                            activity,
                            role, it,
                            { getIntimacy() },
                            { getIntimacy() }
                        ).apply { show() }
                    }
                },
                200L
            )
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Runs for each emission while this shatter is a live lifecycle owner; steps run in order
        // because later ones compare against state saved by earlier emissions.
        viewModel.intimacyLd.observe(this) {
            if (ChatConst.chatMode == ChatMode.Capture.mode) {
                // Only a change of relation from a known previous value counts: for example,
                // friend to heartbeat opens the dialog, but the first emission (intimacyInfo still
                // null) does not.
                intimacyInfo?.relation?.takeIf { relation ->
                    relation != it.relation
                }?.let { _ ->
                    if (this.fragment == null) {
                        shatterManager?.shatterCache?.getShatter(AIChatBottomShatter::class.java.simpleName)?.apply {
                            (this as? AIChatBottomShatter)?.enableOnBackPressed()
                        }
                    } else {
                        shatterManagerFragment?.shatterCache?.getShatter(AIChatBottomShatter::class.java.simpleName)?.apply {
                            (this as? AIChatBottomShatter)?.enableOnBackPressed()
                        }
                    }
                    this@IntimacyShatter.runOnUiThread(200L) {
                        captureProDialog = CaptureProDialog(
                            activity,
                            role, it,
                            { getIntimacy() },
                            { getIntimacy() }
                        ).apply { show() }
                    }
                }
            }

            // Saved before the comparisons below, so currIntimacy, not intimacyInfo, holds the old
            // value for the animation check.
            intimacyInfo = it
            // No animation on the first load because currIntimacy starts at 0; for example, 40 to
            // 55 pulses the icon, while any change in capture mode does not.
            if (currIntimacy != 0 && currIntimacy != it.intimacy && ChatConst.chatMode != ChatMode.Capture.mode) {
                startIntimacyAnim()
            }
            currIntimacy = it.intimacy

            //回到前台刷新更新亲密度等级
            binding?.intimacyIcon.loadImage(it.intimacyLogo)
            binding?.intimacyLevel?.text = "Lv ${it.intimacyLevel}"
            if (null != it.popup) {
                val unlockPermissions = it.popup?.unlockPermissions ?: arrayListOf()
                val levelUp = it.popup?.levelUp ?: 0
                // Returns from the whole observer, so the relation number and progress text below
                // are not updated for this emission while a level-up dialog is open.
                if (intimacyUpgradeDialog?.isShowing == true) {
                    return@observe
                }

                // If a gift animation is playing, the dialog waits for its finish callback;
                // otherwise it opens at once.
                val giftLayer = (activity as? ChatDetailActivity)?.binding?.vGiftAnimation
                /**
                 *   弹窗不提示出来的场景：
                 *    1、礼物动效未结束，等礼物动效结束后再提示
                 */
                if (giftLayer?.getGiftPlaying() == true) {
                    giftLayer.setCallBack(object : GiftAnimationView.AnimationFinishCallBack {
                        override fun finish() {
                            showIntimacyUpgradeDialog(it, levelUp, unlockPermissions)
                        }
                    })
                } else {
                    showIntimacyUpgradeDialog(it, levelUp, unlockPermissions)
                }
            }
            // Finds the entry in relationList that matches the current relation; if none matches,
            // the relation counts as unlocked.
            val relation = it.relationList.firstOrNull { it2 -> it2.relation == it.relation }
            val isLock = relation?.locking == true

            // Maps the relation name to the number shown in the bar, for example "lover" shows 5;
            // an unknown name shows 0.
            val relationStr = when (it.relation) {
                "stranger" -> 1
                "friend" -> 2
                "heartbeat" -> 3
                "ambiguous" -> 4
                "lover" -> 5
                "couple" -> 6
                else -> 0
            }
            binding?.relationLevel?.text = relationStr.toString()

            val currentRelation = it.relationList.firstOrNull { it2 -> it2.relation == it.relation }
            val currentMax = currentRelation?.nextRelationIntimacy.orDef()
            // A locked relation shows a lock label; otherwise progress reads as current intimacy
            // over the next relation's threshold, for example 120/300, using orDef when no
            // threshold is present.
            if (isLock) {
                binding?.tvPro?.text = "已锁定"
            } else {
                binding?.tvPro?.text = "${it.intimacy}/${currentMax}"
            }

        }
    }

    /**
     * Pops the relation heart from scale 0 to 1 with an overshoot, only for a positive score.
     */
    fun showCaptureModeHeart(score: Int) {
        if (score > 0) {
            binding?.ivRelationHeart?.animScaleXY(0F, 1F, interpolator = OvershootInterpolator(2.0f))
        }
    }

    internal fun showIntimacyUpgradeDialog(it: IntimacyInfo, levelUp: Int, unlockPermissions: List<String>) {
        intimacyUpgradeDialog = IntimacyUpgradeDialog(activity, levelUp, unlockPermissions).apply {
            show()
        }
        // Records the intimacy level at which this dialog was shown.
        showPopByLevel = it.intimacyLevel//缓存上一次弹端亲密度
    }


    /**
     * 执行充能UI
     */
    private fun startIntimacyAnim() {
        // Skips starting a new pulse while isAnimRunning is set.
        if (isAnimRunning) return
        // Scale goes 1 to 1.1 and back to 1 on both axes, so the icon ends at its original size
        // after 800 ms.
        val pvh1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f)
        val pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        val anim1 = ObjectAnimator.ofPropertyValuesHolder(binding?.intimacyIcon, pvh1, pvh2).setDuration(800)
        anim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            // The SVGA effect is shown when the pulse starts and hidden 1000 ms later, independent
            // of the animator's own end.
            override fun onAnimationStart(animator: Animator) {
                binding?.intimacySvga?.visibility = View.VISIBLE
                binding?.intimacySvga?.postDelayed({
                    binding?.intimacySvga?.visibility = View.GONE
                }, 1000L)
            }
        })
        anim1.start()
        // Kept so onDestroy can cancel a pulse still running on the icon.
        anim = anim1
    }

    /**
     * Reloads intimacy whenever the screen returns to the foreground; the view update arrives
     * through the intimacyLd observer.
     */
    override fun onResume() {
        super.onResume()
        getIntimacy()
    }

    /**
     * Passes the current role and an optional callback to the view model; the UI refresh itself
     * happens in the observer, not here.
     */
    fun getIntimacy(cb: IntimacyCallBack? = null) {
        viewModel.getIntimacy(role, cb)
    }

    override fun onDestroy() {
        super.onDestroy()
        anim?.cancel()
    }

}
