/*
 * Breaks references that can keep a finished Activity alive. One routine clears input-method
 * fields that point at views of the given context. The other walks the decor view tree and
 * detaches listeners, drawable callbacks and drawables. Risky steps use reflection inside try or
 * runCatching, so failures are logged or swallowed rather than thrown. Both log their elapsed
 * time. The routines suit Activity teardown, since afterwards the views have lost their handlers
 * and images.
 */
package com.ixbevia.coslove.utils.memory

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView

object ActivityLeakFixer {
    private const val TAG = "ActivityLeakFixer"

    /**
     * Reads the three named fields of the input method manager by reflection. Any field holding a
     * View whose context is exactly destContext is set to null.
     */
    fun fixInputMethodManagerLeak(destContext: Context?) {
        val time = System.currentTimeMillis()
        if (destContext != null) {
            val imm = destContext.getSystemService(
                Context.INPUT_METHOD_SERVICE
            )
            if (imm != null) {
                val viewFieldNames = arrayOf(
                    "mCurRootView", "mServedView", "mNextServedView"
                )
                // Field order matters. The loop stops at the first View that belongs to another
                // context, so later names are not checked. A missing field or a non-View value
                // just moves on to the next name.
                for (viewFieldName in viewFieldNames) {
                    try {
                        val paramField = imm.javaClass.getDeclaredField(viewFieldName)
                        if (!paramField.isAccessible) {
                            paramField.isAccessible = true
                        }
                        val obj = paramField[imm]
                        if (obj is View) {
                            if (obj.context === destContext) {
                                paramField[imm] = null
                            } else {
                                // 不相等，不需要继续处理
                                break
                            }
                        }
                    } catch (thr: Throwable) {
                        Log.e(TAG, "fixInputMethodManagerLeak 失败： $thr")
                    }
                }
            }
        }
        Log.i(TAG, "fixInputMethodManagerLeak 完成, 耗时:${System.currentTimeMillis() - time} ms. destContext = $destContext")
    }

    fun unbindDrawables(ui: Activity?) {
        if (ui == null) {
            return
        }
        val time = System.currentTimeMillis()
        // peekDecorView returns null when no decor view has been created, and then there is
        // nothing to walk.
        val rootView = ui.window?.peekDecorView() ?: return
        runCatching { unBindAndRecycle(rootView) }.onFailure { it.printStackTrace() }
        Log.i(TAG, "unbindDrawables 完成, 耗时:${System.currentTimeMillis() - time} ms")
    }

    /**
     * Depth-first pass: it clears this view's listeners and type-specific drawables, then descends
     * into every child of a ViewGroup.
     */
    private fun unBindAndRecycle(view: View?) {
        if (view == null) {
            return
        }
        if (view.context == null) {
            return
        }
        // Setting a click or long-click listener, even a null one, can mark the view clickable.
        // The original flags are saved here and restored after the listeners are cleared.
        val isClickable = view.isClickable
        val isLongClickable = view.isLongClickable
        runCatching { view.setOnClickListener(null) }
        runCatching { view.setOnCreateContextMenuListener(null) }
        runCatching { view.setOnFocusChangeListener(null) }
        runCatching { view.setOnKeyListener(null) }
        runCatching { view.setOnLongClickListener(null) }
        runCatching { view.setOnTouchListener(null) }
        view.isClickable = isClickable
        view.isLongClickable = isLongClickable

        if (view is ImageView) {
            // The callback is cleared first because a Drawable keeps its host view as callback,
            // which would keep the view and its context referenced.
            view.drawable?.callback = null
            view.setImageDrawable(null)
        }

        if (view is SVGAImageView) {
            // svga释放
            view.callback = null
            view.stopAnimation(true)
        }

        if (view is TextView) {
            view.compoundDrawables.forEach {
                if (it != null) {
                    it.callback = null
                }
            }
            view.setCompoundDrawables(null, null, null, null)
            view.setOnEditorActionListener(null)
            view.keyListener = null
            view.movementMethod = null

            if (view is EditText) {
                runCatching {
                    view.hint = ""
                    // EditText text watchers live in TextView's private mListeners list. It is
                    // emptied by reflection, and runCatching swallows any failure.
                    val declaredField = TextView::class.java.getDeclaredField("mListeners")
                    declaredField.isAccessible = true
                    val field = declaredField[view]
                    if (field is ArrayList<*>) {
                        field.clear()
                    }
                }
            }
        }

        if (view is ProgressBar) {
            view.progressDrawable?.let {
                view.progressDrawable = null
                it.callback = null
            }
            view.indeterminateDrawable?.let {
                view.indeterminateDrawable = null
                it.callback = null
            }
        }

        if (view is FrameLayout) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (view.foreground != null) {
                    view.foreground.callback = null
                    view.foreground = null
                }
            }
        }

        // 移除LinearLayout的分隔符
        if (view is LinearLayout && Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            var dd: Drawable? = null
            // Before API 16 there is no public divider getter, so the private mDivider field is
            // read. If that read fails, dd stays null and the divider is left untouched.
            if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                dd = view.dividerDrawable
            } else {
                runCatching {
                    val mDividerField = view.javaClass.getDeclaredField("mDivider")
                    mDividerField.isAccessible = true
                    dd = mDividerField[view] as Drawable
                }
            }
            if (dd != null) {
                dd?.callback = null
                view.dividerDrawable = null
            }

        }
        // Children are handled after their parent, so the whole subtree under the decor view gets
        // the same treatment.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                unBindAndRecycle(view.getChildAt(i))
            }
        }
    }

    fun fixGenerateActivityWrapper() {
    }
}
