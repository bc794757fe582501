/*
 * Base dialog that is also a LifecycleOwner and guards show and dismiss: both are skipped when the
 * context is an activity that activityIsAlive rejects, and exceptions from them are logged instead
 * of thrown. A companion flag shared by all instances tracks whether a non-keyboard dialog is
 * showing. The registry is created in onCreate and advanced by onStart and onStop, so lifecycle
 * must not be read earlier.
 */
package com.ixbevia.coslove.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardDialog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import java.lang.ref.WeakReference

/**
 * 所有dialog的基类
 *
 * @property mLifecycleRegistry LifecycleRegistry
 * @property attachActivity Activity?
 */
open class BaseDialog(ctx: Context, themeResId: Int = 0) :
    Dialog(ctx, themeResId), LifecycleOwner {
    private var mLifecycleRegistry: LifecycleRegistry? = null
    private var attachActivity: WeakReference<Activity>? = null

    companion object {
        /**
         * Set when any non-KeyboardDialog shows and cleared by any dismiss, including a
         * KeyboardDialog's.
         */
        var isDialogShow = false
    }

    init {
        if (ctx is Activity) {
            attachActivity = WeakReference(ctx)
        }
    }

    private fun getAttachActivity(): Activity? {
        return attachActivity?.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLifecycleRegistry = LifecycleRegistry(this).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }

    override fun show() {
        if (!checkAllow()) {
            return
        }
        runCatching {
            // Calling show on a dialog that is already visible does nothing and leaves the flag
            // alone.
            if (!this.isShowing) {
                if (this !is KeyboardDialog) {
                    isDialogShow = true
                }
                super.show()
            }
        }.onFailure {
            it.printStackTrace()
            KLog.i(
                "BaseDialog",
                "dialog ${this}，" + " show dialog onFailure msg = " + it.message
            )
        }
    }

    override fun dismiss() {
        if (!checkAllow()) {
            return
        }
        runCatching {
            isDialogShow = false
            super.dismiss()
        }.onFailure {
            it.printStackTrace()
            KLog.i(
                "BaseDialog",
                "dialog ${this}，" + " dismiss dialog onFailure msg = " + it.message
            )
        }
    }

    private fun checkAllow(): Boolean {
        return if (context is Activity) {
            activityIsAlive(context as Activity)
        } else {
            true
        }
    }

    /**
     * Throws NullPointerException if read before onCreate, while the registry is still null.
     */
    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry!!

    override fun onStart() {
        super.onStart()
        // Goes straight to RESUMED when the dialog starts.
        mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        super.onStop()
        // Stopping moves the lifecycle to DESTROYED, which observers see as the end of the dialog.
        mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
