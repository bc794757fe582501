package com.ixbevia.coslove.utils.keyboardmutual

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.findActivity

/**
 * The space under an input bar that the keyboard, or a panel shown instead of it, takes up.
 *
 * Its height is 0 while closed; [open] grows it to a panel height (the keyboard height by default)
 * and [close] shrinks it back, both animated. With `observerKeyboardForMySelf` (the default) it
 * opens by itself to the keyboard height whenever the keyboard shows; closing when the keyboard
 * hides is left to the input bar, which may be replacing the keyboard with a panel.
 */
class KeyboardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is made per layout for the activity found from the context.
     */
    val keyboardMutual: KeyboardMutual = KeyboardMutual(context.findActivity())

    private val observerKeyboardForMySelf: Boolean

    /**
     * True from [open] until [close].
     */
    var isOpen = false
        private set

    private var animator: ValueAnimator? = null
    private var heightChangeListener: ((Float) -> Unit)? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.KeyboardLayout)
        // The default is true, so a layout observes the keyboard unless the attribute turns it
        // off.
        observerKeyboardForMySelf = ta.getBoolean(R.styleable.KeyboardLayout_observerKeyboardForMySelf, true)
        ta.recycle()
    }

    /**
     * Called with the height on every animation frame of [open] and [close].
     */
    fun onHeightChange(block: (Float) -> Unit) {
        heightChangeListener = block
    }

    /**
     * The default is the keyboard height, or the last stored height while the keyboard is hidden.
     */
    fun open(height: Int = keyboardMutual.height()) {
        isOpen = true
        animateTo(height)
    }

    fun close() {
        isOpen = false
        animateTo(0)
    }

    private fun animateTo(target: Int) {
        // A running animation is cancelled so two animations never set the height at once.
        animator?.cancel()
        val lp = layoutParams
        // Without layout params, the target is kept as the minimum height with no animation, and
        // the listener is not called.
        if (lp == null) {
            minimumHeight = target
            return
        }
        // A negative height means MATCH_PARENT or WRAP_CONTENT, so the measured height is the
        // start.
        val from = if (lp.height >= 0) lp.height else height
        // Without an animation, the listener is still told the height once.
        if (from == target) {
            if (lp.height != target) {
                lp.height = target
                requestLayout()
            }
            heightChangeListener?.invoke(target.toFloat())
            return
        }
        animator = animHeight(from = from.toFloat(), to = target.toFloat(), duration = 200, callback = { value ->
            heightChangeListener?.invoke(value)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isOpen) {
            layoutParams?.let {
                // A closed layout attached again always starts at height 0.
                if (it.height != 0) {
                    it.height = 0
                    requestLayout()
                }
            }
        }
        if (isInEditMode || !observerKeyboardForMySelf) return
        // This only opens the layout. A height of 0 is ignored because closing belongs to the
        // input bar.
        getLifecycleOwner(this)?.let { owner ->
            keyboardMutual.heightLiveData().observe(owner) { height ->
                if (height > 0) open(height)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled so the animation stops once the view is detached.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
