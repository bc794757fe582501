/*
 * Extension helpers that animate a view's height, translation, alpha and scale, plus a click pulse
 * and an endless breathing pulse. Each anim* function builds a ValueAnimator between two floats
 * and applies every frame straight to the view, or to every view in a list. It also passes the
 * frame to an optional per-frame callback and runs an optional end callback from onAnimationEnd.
 * The animator starts at once and is returned so the caller can cancel it. The two breath
 * functions instead drive SCALE_X and SCALE_Y together through one AnimatorSet, so both axes stay
 * in step.
 */
package com.ixbevia.coslove.utils.keyboardmutual

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Walks up from this view through its parents and returns the first LifecycleOwner set on the view
 * tree, or null when none of them has one.
 */
val View.lifecycleOwner: LifecycleOwner? get() = findViewTreeLifecycleOwner()

/**
 * The default from is read from layoutParams.height when the call is made, so a view sized
 * WRAP_CONTENT (-2) or MATCH_PARENT (-1) would start at that negative value; pass from explicitly
 * in that case.
 */
fun View.animHeight(from: Float = layoutParams.height.toFloat(), to: Float, duration: Long = 300, startDelay: Long = 0, interpolator: Interpolator = LinearInterpolator(), callback: ((Float) -> Unit)? = null, statusCallback: ((isOpen: Boolean)->Unit)? = null): ValueAnimator {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    valueAnimator.startDelay = startDelay
    valueAnimator.addUpdateListener {
        // ofFloat always yields Float values; the safe cast only makes a frame do nothing if that
        // ever differs.
        val value = it.animatedValue as? Float
        value?.also {value->
            callback?.invoke(value)
            // toInt truncates, so a frame value of 149.7 gives a height of 149. The callback above
            // runs first and sees the value before it is applied. Changing layoutParams alone does
            // not remeasure, so requestLayout is what makes the new height show.
            layoutParams.height = value.toInt()
            requestLayout()
        }
    }
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }
        // On Android, a cancelled animator still calls onAnimationEnd after onAnimationCancel. The
        // status is therefore reported from the target height even when the animation stopped part
        // way.
        override fun onAnimationEnd(p0: Animator) {
            // A target height of zero counts as closed
            statusCallback?.apply {
                // Only an exact 0f counts as closed; a target of 0.5f reports open.
                if (to == 0f){
                    invoke(false)
                } else {
                    invoke(true)
                }
            }
        }
        override fun onAnimationCancel(p0: Animator) {
        }
        override fun onAnimationStart(p0: Animator) {
        }
    })
    valueAnimator.start()
    return valueAnimator
}

/**
 * Because from defaults to the current translationY, a call made during an earlier slide continues
 * from where the view is now. Translation only moves the drawing, so no layout pass is requested.
 */
fun View.animTranslationY(from: Float = translationY,to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator(), callback: ((Float) -> Unit)? = null, endCallback: (()->Unit)? = null): ValueAnimator {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    valueAnimator.addUpdateListener {
        val value = it.animatedValue as? Float
        value?.also {value->
            callback?.invoke(value)
            translationY = value
        }
    }
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }
        // The elvis with run{} makes the body Unit whether or not endCallback is null. Like every
        // end callback here, it also fires after a cancel.
        override fun onAnimationEnd(p0: Animator) = endCallback?.invoke() ?: run{}
        override fun onAnimationCancel(p0: Animator) {
        }
        override fun onAnimationStart(p0: Animator) {
        }
    })
    valueAnimator.start()
    return valueAnimator
}

/**
 * Same flow as animTranslationY, applied to translationX.
 */
fun View.animTranslationX(from: Float = translationX,to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator(), callback: ((Float) -> Unit)? = null, endCallback: (()->Unit)? = null): ValueAnimator {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    valueAnimator.addUpdateListener {
        val value = it.animatedValue as? Float
        value?.also {value->
            callback?.invoke(value)
            translationX = value
        }
    }
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }
        override fun onAnimationEnd(p0: Animator) = endCallback?.invoke() ?: run{}
        override fun onAnimationCancel(p0: Animator) {
        }
        override fun onAnimationStart(p0: Animator) {
        }
    })
    valueAnimator.start()
    return valueAnimator
}

/**
 * startRun is called from onAnimationStart; onEnd is called from onAnimationEnd, including after a
 * cancel.
 */
fun View.animAlpha(from: Float = alpha,to: Float, duration: Long = 300, delay: Long = 0, interpolator: Interpolator = LinearInterpolator(), callback: ((Float) -> Unit)? = null, onEnd: (()->Unit)? = null, startRun: (()->Unit)? = null) : ValueAnimator{
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    valueAnimator.addUpdateListener {
        val value = it.animatedValue as? Float
        value?.also {
            callback?.invoke(it)
            alpha = it
        }
    }
    // A zero delay leaves the animator's default start delay untouched.
    if (delay != 0L){
        valueAnimator.startDelay = delay
    }
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }
        override fun onAnimationEnd(p0: Animator) = onEnd?.invoke() ?: run{}
        override fun onAnimationCancel(p0: Animator) {
        }
        override fun onAnimationStart(p0: Animator) {
            startRun?.invoke()
        }
    })
    valueAnimator.start()
    return valueAnimator
}

/**
 * One animator sets the same alpha on every view in the list, so they fade in step. from has no
 * default because the views may hold different alphas. With an empty list the animation still runs
 * its full duration and onEnd still fires.
 */
fun List<View>.animAlpha(from: Float,to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator(), onEnd: (()->Unit)? = null): ValueAnimator{
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    valueAnimator.addUpdateListener {
        // Skips the frame instead of throwing if the value is not a Float.
        val v = it.animatedValue as? Float?:return@addUpdateListener
        forEach { view ->
            view.alpha = v
        }
    }
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }
        override fun onAnimationEnd(p0: Animator) = onEnd?.invoke() ?: run{}
        override fun onAnimationCancel(p0: Animator) {
        }
        override fun onAnimationStart(p0: Animator) {
        }
    })
    valueAnimator.start()
    return valueAnimator
}

/**
 * Writing one value to both axes keeps the aspect ratio; the scale is applied around the view's
 * pivot point.
 */
fun View.animScaleXY(from: Float,to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator(), callback: ((Float) -> Unit)? = null, end: (()->Unit)? = null): ValueAnimator {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    valueAnimator.addUpdateListener {
        val v = it.animatedValue as? Float ?: return@addUpdateListener
        callback?.invoke(v)
        scaleX = v
        scaleY = v
    }
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }
        override fun onAnimationEnd(p0: Animator) = end?.invoke() ?: run{}
        override fun onAnimationCancel(p0: Animator) {
        }
        override fun onAnimationStart(p0: Animator) {
        }
    })
    valueAnimator.start()
    return valueAnimator
}

// Scales from -> to -> from once on both axes
fun View.animBreathClick(from: Float,to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator(), end: (()->Unit)? = null) {
    // Three keyframes split the duration. With the defaults of 300 ms and a linear interpolator,
    // it grows from from to to in about 150 ms and shrinks back in the other 150 ms.
    ObjectAnimator.ofFloat(this, View.SCALE_X, from, to, from).also {
        val animator1 = it
        val animator2 = ObjectAnimator.ofFloat(this, View.SCALE_Y, from, to, from)
        AnimatorSet().also {set->
            set.playTogether(animator1, animator2)
            // The set's duration and interpolator are passed on to both child animators, replacing
            // their own.
            set.duration = duration
            set.interpolator = interpolator
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {
                }
                // Fires once, after both axes have finished or the set was cancelled.
                override fun onAnimationEnd(p0: Animator) = end?.invoke() ?: run{}
                override fun onAnimationCancel(p0: Animator) {
                }
                override fun onAnimationStart(p0: Animator) {
                }
            })
            set.start()
        }
    }
}

// Scales back and forth between from and to without end
fun View.animBreath(from: Float,to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator()) {
    // With REVERSE and INFINITE, each leg from -> to or to -> from takes the whole duration. The
    // set never ends by itself; it is cancelled when the view leaves its window, as it does when
    // its screen is destroyed.
    val animator1 = ObjectAnimator.ofFloat(this, View.SCALE_X, from, to).also {
        it.repeatMode = ValueAnimator.REVERSE
        it.repeatCount = ValueAnimator.INFINITE
    }
    val animator2 = ObjectAnimator.ofFloat(this, View.SCALE_Y, from, to).also { anim ->
        anim.repeatMode = ValueAnimator.REVERSE
        anim.repeatCount = ValueAnimator.INFINITE
    }
    AnimatorSet().also { set ->
        set.playTogether(animator1, animator2)
        set.duration = duration
        set.interpolator = interpolator
        set.start()
        // A view that is reattached does not resume breathing; animBreath must be called again.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                // Cancel stops the scale at the current frame, not at from, so a detached view
                // keeps whatever size it had then.
                set.cancel()
                // Removing the listener here lets each call's listener run only once.
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
