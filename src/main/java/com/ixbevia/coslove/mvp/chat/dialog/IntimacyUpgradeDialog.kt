/*
 * Shows a level-up dialog whose content is built in code when getView runs. getView inflates the
 * layout, stores the binding, then calls initView. initView wires the dismiss clicks and loads two
 * animated assets. Once loaded, the heart plays a bouncy scale-in and the title shows the new
 * level. It also fills permissionsLayout with a lock icon and one line per unlocked permission,
 * each sliding and fading in on a staggered delay. Each row's animator is kept in its view tag so
 * onDismiss and onCancel can stop it.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogIntimacyUpgradeBinding
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.widget.FontCache
import com.ixbevia.coslove.widget.dialog.BaseDialog
import com.teltevia.glidedslib.loadImage

/**
 * @Description:  亲密值升级弹窗

 */
class IntimacyUpgradeDialog(
    context: Context,
    val levelUp: Int,
    private val unlockPermissions: List<String>
) :
    BaseDialog(context, R.style.dialog_privacy), DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    /**
     * Assigned in getView; every use goes through ?.let, so code running before inflation does
     * nothing.
     */
    private var binding: DialogIntimacyUpgradeBinding? = null
    /**
     * Remote asset paths resolved through asOnline: the heart is an animated WebP, the title an
     * SVGA.
     */
    private var svgaHeart = "26a41c1ef0664914a3e465277bb1b5f7.webp".asOnline()
    private var svgaTitle = "intimacy_title.svga".asOnline()

    override fun getPriority(): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setUpDialogWindow()
    }

    override fun getView(parent: ViewGroup?): View {
        val mView =
            layoutInflater.inflate(R.layout.dialog_intimacy_upgrade, null)
        // Must be assigned before initView, which reads binding.
        binding = DialogIntimacyUpgradeBinding.bind(mView)
        initView()

        return mView
    }

    private fun initView() {
        binding?.let {
            it.bgView.clickWithTrigger {
                dismiss()
            }
            it.rootLayout.clickWithTrigger {
                dismiss()
            }
            // The scale animation is started only from onDrawableSuccess, after the WebP drawable
            // has loaded.
            it.heartView.loadImage(svgaHeart) {
                webpGif()
                onDrawableSuccess {
                    startHearAnim()
                }
            }
            context.loadImage(svgaTitle) {
                asSvga()
                addSvgaText {
                    key = "Lv103x"
                    // The SVGA slot keyed "Lv103x" is drawn with the level, e.g. levelUp 5 renders
                    // "Lv 5".
                    text = "Lv $levelUp"
                    // 等级和名称的配色
                    colorString = "#FFFFFF"
                    // 等级和名称的文字大小
                    textSize = 58f
                    textAlign = Paint.Align.CENTER
                    // 等级和名称的字体
                    typeface = FontCache.getFinancialNumberHeavyItalic()
                }
                // Here it is still the binding from the outer let; the loaded drawable goes into
                // gradeView.
                onSvgaSuccess { _, _, _, drawable ->
                    it.gradeView?.setImageDrawable(drawable)
                    it.gradeView?.startAnimation()
                }
            }
            val titleLayout = ImageView(context)
            titleLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleLayout.setImageResource(R.drawable.ic_intimact_lock)
            titleLayout.setMargins(0, 0, 0, 20.getDp2px())
            it.permissionsLayout?.addView(titleLayout)
            // The lock icon uses index 0 and the permission at list index i uses i + 1, so entries
            // appear one after another, 200 ms apart.
            startAnim(0, titleLayout)
            unlockPermissions.forEachIndexed { index, permissionStr ->
                val textView = TextView(context)
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                textView.setTextColor("#FFCBBC".parseColor())
                textView.textSize = 15f
                textView.text = permissionStr
                textView.gravity = Gravity.CENTER_HORIZONTAL
                // Starts transparent so the text stays hidden until its delayed fade-in begins.
                textView.alpha = 0f
                textView.setMargins(0, 0, 0, 9.getDp2px())
                it.permissionsLayout?.addView(textView)
                startAnim(index + 1, textView)
            }
            it.btnClose?.setOnClickListener {
                dismiss()
            }
        }
        // Registered as both listeners so the row animations stop whichever way the dialog closes.
        setOnDismissListener(this)
        setOnCancelListener(this)
    }

    private fun startAnim(index: Int, view: View) {
        // Slides in from 100 dp to the left while alpha goes from 0 to 1, over 400 ms.
        val tranX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (-100f).getDp2px(), 0f)
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, tranX, alpha)
        animator.duration = 400
        // Example: index 0 waits 200 ms, index 2 waits 600 ms.
        animator.startDelay = 200L * (index + 1)
        animator.start()
        // The tag holds the animator so onDismiss and onCancel can find and cancel it.
        view.tag = animator
    }

    private fun startHearAnim() {
        binding?.let {
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(it.heartView, scaleX, scaleY)
            animator.duration = 800
            animator.startDelay = 200
            // Damped sine 2^(-10t)·sin(2π(t−0.075)/0.3)+1. At t=0 it gives sin(−π/2)+1 = 0. At t=1
            // it gives about 1 + 0.5/1024 ≈ 1.0005. In between it overshoots and swings around 1
            // before settling, so the heart pops in with a bounce.
            animator.interpolator = object : Interpolator {
                // Oscillation period as a fraction of the input: 0.3 of the 800 ms duration, i.e.
                // 240 ms per swing.
                val factor = 0.3f
                override fun getInterpolation(input: Float): Float {
                    return (Math.pow(
                        2.0,
                        -10.0 * input
                    ) * Math.sin(2.0 * Math.PI * (input - factor / 4) / factor) + 1).toFloat()
                }
            }
            animator.start()
        }

    }

    /**
     * Walks every child of permissionsLayout and cancels any ObjectAnimator stored in its tag;
     * children whose tag holds anything else are skipped.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        binding?.let { viewBinding ->
            viewBinding.permissionsLayout?.let {
                for (index in 0 until it.childCount) {
                    val view = it.getChildAt(index)
                    val animator = view.tag
                    if (animator is ObjectAnimator) {
                        animator.cancel()
                    }
                }
            }
        }
    }

    /**
     * Same loop as onDismiss; cancelling an animator that was already cancelled has no effect, so
     * running both is harmless.
     */
    override fun onCancel(dialog: DialogInterface?) {
        binding?.let { viewBinding ->
            viewBinding.permissionsLayout?.let {
                for (index in 0 until it.childCount) {
                    val view = it.getChildAt(index)
                    val animator = view.tag
                    if (animator is ObjectAnimator) {
                        animator.cancel()
                    }
                }
            }
        }
    }
}
