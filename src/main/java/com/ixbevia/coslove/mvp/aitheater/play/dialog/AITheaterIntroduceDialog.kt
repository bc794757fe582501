/*
 * Shows an introduction dialog for an AI theater play. getBundleData fills brief from the "brief"
 * argument, and initView uses that text to size the description view, plays the title entrance
 * animations and wires the buttons. The view model comes from the activity scope, so its theaterId
 * is the one the hosting play screen holds. The start button posts a play-count increase and
 * dismisses only after it succeeds. The three animators are kept in fields so that dismiss can
 * cancel them.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.databinding.DialogAiTheaterIntroduceBinding
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.launch

class AITheaterIntroduceDialog :
    BaseDialogFragment<DialogAiTheaterIntroduceBinding>() {

    /**
     * Null until initView assigns it; the start request reads theaterId through it.
     */
    var viewModel: AITheaterPlayModel? = null

    // 简介
    var brief: String? = null

    private var topAnim: ObjectAnimator? = null
    private var bottomAnim: ObjectAnimator? = null
    private var alphaAnim: ObjectAnimator? = null
    /**
     * Reset on each initView and set when the estimated description height is clipped to the
     * maximum.
     */
    private var overMaxHeight = false

    override fun getBundleData() {
        super.getBundleData()
        arguments?.let {
            brief = it.getString("brief")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(AITheaterPlayModel::class.java)
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.setDimAmount(0.0f)
        startAnim(18.sw2px.toFloat())
        overMaxHeight = false
        binding?.run {
            chapterBgView.loadImage("chapter_bg_view.gif".asOnline()) {
                asGif()
            }
            val maxHeight = 298.sw2px
            val minHeight = 20.sw2px
            val dec2Height = 24.sw2px
            val dec2 = brief
            // Rough line estimate: about 20 characters per line plus two spare lines
            val virtualLineCount = dec2?.length.orDef() / 20 + 2
            LogUtils.i("计算的行数是$virtualLineCount")

            // A 100-character brief gives 100 / 20 + 2 = 7 lines, so the height is 7 × 24.sw2px.
            // The 298.sw2px cap is passed from about 13 lines on, which means briefs of 220
            // characters or more.
            val calculateHeight = dec2Height.times(virtualLineCount)
            LogUtils.i("计算的高度是$calculateHeight")
            if (calculateHeight > maxHeight) {
                overMaxHeight = true
                tvDesc.height = maxHeight
                LogUtils.i("设置的高度（最大）$maxHeight")
            } else if (calculateHeight < minHeight) {
                tvDesc.height = minHeight
                LogUtils.i("设置的高度（最小）$minHeight")
            } else {
                LogUtils.i("设置的高度（自适应）$calculateHeight")
                tvDesc.height = calculateHeight
            }
        }
        binding?.run {
            // Launched on the fragment's lifecycle scope, so it is cancelled when the dialog's
            // lifecycle is destroyed.
            lifecycleScope.launch(
                block = AITheaterIntroduceDialogInitViewClosure2x1(this, this@AITheaterIntroduceDialog)
            )
        }
        initListener()
    }

    private fun initListener() {
        binding?.run {
            ivClose.clickWithTrigger {
                // Close goes through the activity's back handling instead of calling dismiss
                // directly.
                activity?.onBackPressed()
            }
            tvDesc.clickWithTrigger {
                tvDesc.stopPrint()
            }
            tvStart.clickWithTrigger {
                // The dialog stays open on failure and shows the error text in a toast. It
                // dismisses only on success.
                lifecycleScope.launch {
                    netRequest {
                        var params: HashMap<String, Any?> = hashMapOf()
                        // The request body holds this single id entry, converted by toRequestBody.
                        params["id"] = viewModel?.theaterId?.orDef("")
                        request {
                            aiTheaterApi.increasePlayCount(toRequestBody(params))
                        }
                        success {
                            dismiss()
                        }
                        error {
                            ToastUtils.show(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The top title slides from 10dp + offSet and the bottom title from −offSet − 5dp back to
     * rest, both over 500 ms. The title alpha animation starts after a 700 ms delay, which is 200
     * ms after the slides end.
     */
    private fun startAnim(offSet: Float) {
        topAnim = ObjectAnimator.ofFloat(
            binding?.guideTitleTop,
            View.TRANSLATION_Y,
            (10.dp2px + offSet), 0.0f
        ).apply {
            duration = 500L
        }
        topAnim?.start()
        bottomAnim = ObjectAnimator.ofFloat(
            binding?.guideTitleBottom,
            View.TRANSLATION_Y,
            (-offSet - 5.dp2px), 0.0f
        ).apply {
            duration = 500L
        }
        bottomAnim?.start()
        alphaAnim = ObjectAnimator.ofFloat(
            binding?.tvTittle,
            View.ALPHA,
            0.0f, offSet
        ).apply {
            duration = 500L
            startDelay = 700L
        }
        alphaAnim?.start()
    }

    override fun dismiss() {
        // Cancelling the animators first stops them from driving views after the dialog is gone.
        topAnim?.cancel()
        bottomAnim?.cancel()
        alphaAnim?.cancel()
        super.dismiss()
    }
}
