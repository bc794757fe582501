/*
 * Shows a chapter-start overlay for the chapter passed in the arguments: two guide bars slide in,
 * the title fades in, and, when the chapter displays a task, its text is typed out before a tap
 * may close the dialog. The canClickDismiss flag links the typing callback to the root tap
 * listener, and only showCanJumpAnimal sets it true. dismiss cancels the stored animators before
 * closing.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.bean.AIChapter
import com.ixbevia.coslove.databinding.DialogAiTheaterChapterMissionBinding
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.teltevia.glidedslib.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description：关卡开始文本弹窗
 */
class AITheaterChapterStartMissionDialog : BaseDialogFragment<DialogAiTheaterChapterMissionBinding>() {

    private var mAIChapter: AIChapter? = null
    private var topAnim: ObjectAnimator? = null
    private var bottomAnim: ObjectAnimator? = null
    private var alphaAnim: ObjectAnimator? = null
    private var clickDismissAnimal: ObjectAnimator? = null
    /**
     * Gates the root tap in initListener and stays false until showCanJumpAnimal runs.
     */
    private var canClickDismiss = false


    override fun getBundleData() {
        super.getBundleData()
        arguments?.let {
            mAIChapter = it.getParcelable("chapter")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A zero dim amount leaves the screen behind the dialog undimmed.
        dialog?.window?.setDimAmount(0.0f)
        // The slide distance scales with screen width through sw2px; the views and listeners are
        // set up after the animation starts.
        startAnim(18.sw2px.toFloat())
        initView()
        initListener()
    }

    private fun initView() {
        binding?.apply {
            chapterBgView.loadImage("chapter_bg_view.gif".asOnline()){
                asGif()
            }
            tvTittle.text = "第${mAIChapter?.orderNum}章：${mAIChapter?.title}"
        }

        if (mAIChapter?.isDisplayTask == true) {
            binding?.apply {
                lifecycleScope.launch(Dispatchers.Main) {
                    // When there is task text, tapping stays blocked until printText calls back;
                    // with no text, the hint appears at once.
                    if (!mAIChapter?.taskSuccessFactor.isNullOrEmpty()) {
                        LogUtils.i("需要打字，打完字才允许跳过")
                        canClickDismiss = false
                    } else {
                        showCanJumpAnimal()
                    }
                    // The trailing lambda passed to printText calls showCanJumpAnimal, which
                    // unlocks the tap.
                    tvDesc.printText("任务：${mAIChapter?.taskSuccessFactor ?: ""}",100) {
                        showCanJumpAnimal()
                    }
                }
            }
        } else {
            showCanJumpAnimal()
        }
        PlayControlManager.resumeMusicBg()
    }

    private fun initListener() {
        binding?.apply {
            ivClose.clickWithTrigger {
                // Close goes through the activity's back handling rather than calling dismiss
                // directly.
                activity?.onBackPressed()
            }
            root.clickWithTrigger {
                if (canClickDismiss){
                    dismiss()
                }
            }
        }
    }

    private fun showCanJumpAnimal() {
        canClickDismiss = true
        binding?.apply {
            // Posted to the root's message queue, so llDown is shown and animated on a later turn
            // of the main loop.
            root.post {
                llDown.visibility = View.VISIBLE
                // The keyframes lift llDown about 10 px and back, then give a smaller rebound, and
                // the cycle repeats every 1000 ms without end.
                clickDismissAnimal = ObjectAnimator.ofFloat(
                    llDown, View.TRANSLATION_Y,
                    0F, -4.15f, -7.26f, -9.34f, -10.37f,
                    -9.34f, -7.26f, -4.15f, 0f,
                    2f, -2.9f, -4.94f, -6.11f,
                    -6.42f, -5.86f, -4.44f, -2.16f, 0f
                )
                clickDismissAnimal?.repeatCount = ObjectAnimator.INFINITE
                clickDismissAnimal?.setDuration(1000)?.start()
            }
        }
    }

    private fun startAnim(translationY: Float) {
        // The top guide starts translationY plus 10 dp below its place and slides to 0 in 500 ms;
        // the bottom guide does the same from above with 5 dp extra.
        topAnim = ObjectAnimator.ofFloat(binding?.guideTitleTop, View.TRANSLATION_Y, translationY + 10.dp2px, 0.toFloat())
        topAnim?.setDuration(500)
        topAnim?.start()

        bottomAnim = ObjectAnimator.ofFloat(binding?.guideTitleBottom, View.TRANSLATION_Y, -translationY - 5.dp2px, 0.toFloat())
        bottomAnim?.setDuration(500)
        bottomAnim?.start()

        alphaAnim = ObjectAnimator.ofFloat(binding?.tvTittle, View.ALPHA, 0.toFloat(), translationY)
        alphaAnim?.setDuration(500)
        // The 700 ms delay makes the title fade begin only after both 500 ms slides have finished.
        alphaAnim?.setStartDelay(700)
        alphaAnim?.start()
    }

    override fun dismiss() {
        topAnim?.cancel()
        bottomAnim?.cancel()
        alphaAnim?.cancel()
        // Cancelling before super.dismiss keeps the endless hint loop from running after the
        // dialog is gone.
        clickDismissAnimal?.cancel()
        super.dismiss()
    }
}
