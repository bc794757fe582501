package com.ixbevia.coslove.web

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbevia.coslove.utils.getSandbox
import com.xingin.xhssharesdk.core.XhsShareSdk
import java.io.File
import java.lang.ref.WeakReference

/**
 * Holds the activity weakly so a pending share does not keep a finished activity alive; activity
 * becomes null once it is collected.
 */
class ShareHelper private constructor(activity: Activity? = null) {

    private var mActivity: WeakReference<Activity>? = WeakReference<Activity>(activity)

    var callback: ShareCallback? = null
        private set


    val activity: Activity?
        get() = mActivity?.get()

    companion object {
        @JvmStatic
        fun from(activity: Activity? = null): ShareHelper {
            return ShareHelper(activity)
        }

        // Removes the fixed temp image in the sandbox .image folder; a missing file is a no-op.
        fun deleteImageShareTempFile() {
            val path = ".image"
            val fileName = "Share_temp_file.jpg"
            val s = getSandbox(path, fileName)
            val file = File(s)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 根据生命周期重置
     */
    fun lifecycle(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): ShareHelper {
        // The observer is never removed, so reset runs each time the chosen event fires for this
        // owner.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    reset()
                }
            }
        })
        return this
    }

    fun setShareCallback(callback: ShareCallback): ShareHelper {
        this.callback = callback
        return this
    }

    /**
     * Returns the shared ShareHelpImpl, not this helper, so chains switch to ShareSpec setters
     * here.
     */
    fun setPlatform(platform: String) = ShareHelpImpl.create(this, platform)

    /**
     * Clears global state too: ShareSpec and the Xhs SDK callback are shared, so this also affects
     * any other helper.
     */
    fun reset() {
        callback = null
        ShareSpec.reset()
        XhsShareSdk.setShareCallback(null)
        deleteImageShareTempFile()
    }
}
