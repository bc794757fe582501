/*
 * Base dialog whose show() hands itself to PriorityDialogHelper, which queues it per Activity by
 * getPriority() and calls showDirectly() when it should appear. Dismiss listeners are kept in a
 * list. The first one, registered in the constructor, tells the helper to drop this dialog and
 * reveal the next queued one. The Activity is held weakly, and both show paths return silently if
 * it is gone or finishing.
 */
package com.ixbevia.coslove.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import java.lang.ref.WeakReference

abstract class PriorityDialog : Dialog {
    private var mPriority = 0
    /**
     * Only set when the context is an Activity; otherwise getActivity() returns null and show()
     * never displays the dialog.
     */
    private var mWeakRef: WeakReference<Activity?>? = null
    /**
     * True from show() until showDirectly() or dismissal; it marks a dialog queued behind a
     * higher-priority one.
     */
    private var isWatingShow = false
    private val onDismissListenerList = ArrayList<DialogInterface.OnDismissListener?>()
    var mContext: Context

    constructor(mContext: Context, themeResId: Int) : super(mContext, themeResId) {
        this.mContext = mContext
        if (mContext is Activity) {
            mWeakRef = WeakReference(mContext)
        }
        // Registered first, so the helper unlinks this dialog before any caller listener runs.
        onDismissListenerList.add(DialogInterface.OnDismissListener { PriorityDialogHelper.getInstance().disMissDialog(this) })
        super.setOnDismissListener(DialogInterface.OnDismissListener { dialog ->
            for (listener in onDismissListenerList) {
                listener?.onDismiss(dialog)
            }
            isWatingShow = false
        })
    }

    constructor(mContext: Context) : this(mContext, 0)

    fun getIsWatingShow(): Boolean = isWatingShow

    /**
     * Appends instead of replacing, so the helper's listener is kept; a null listener is ignored.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener != null) {
            onDismissListenerList.add(listener)
        }
    }

    override fun show() {
        val activity = getActivity()
        if (activity == null || activity.isFinishing) {
            return
        }

        isWatingShow = true
        PriorityDialogHelper.getInstance().showDialogByPriority(this)
    }

    fun showDirectly() {
        val activity = getActivity()
        if (activity == null || activity.isFinishing) {
            return
        }
        isWatingShow = false
        super.show()
        // A dialog hidden earlier by the helper can have a GONE decor view, so it is made VISIBLE
        // again here.
        val window = window
        if (window != null) {
            if (window.decorView.visibility == View.GONE) {
                window.decorView.visibility = View.VISIBLE
            }
        }
    }

    fun getActivity(): Activity? {
        return if (mWeakRef != null) {
            mWeakRef!!.get()
        } else null
    }

    override fun dismiss() {
        // Skips dismissing when the context is an Activity that activityIsAlive rejects; errors
        // from super.dismiss() are logged, not thrown.
        if (!checkAllow()) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
            KLog.i("PriorityDialog", "dismiss dialog onFailure msg = ${e.message}")
        }
    }

    abstract fun getPriority(): Int

    private fun checkAllow(): Boolean {
        var isAllow = true
        val context = context
        if (context is Activity) {
            isAllow = activityIsAlive(context)
        }
        return isAllow
    }
}
