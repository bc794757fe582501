/*
 * Configures and shows a full-screen video ad for a tag, using the same builder flow as the feed
 * and reward wrappers. The constructor takes the tag's implementation from EasyAdvInstall and puts
 * the activity and global config into a private config. Setters and callback registrations return
 * this for chaining and only write into that config. showFullScreenVideoAdv checks the tag's SDK
 * status, then passes the config to the implementation and asks it to show. release, run directly
 * or through life, drops the activity and releases the implementation.
 */
package com.ixbevia.coslove.manager.ad.code

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class EasyFullScreenVideoAdv(val activity: Activity?, val tag: String) {

    private val config = AdvFullScreenConfig()
    /**
     * May be null if EasyAdvInstall has nothing for the tag; showing and releasing then have no
     * effect.
     */
    private var fullScreenVideoAdv: IFullScreenVideoAdv? = null

    init {
        config.activity = activity
        config.globalConfig = EasyAdvInstall.globalConfig
        fullScreenVideoAdv = EasyAdvInstall.fullScreenVideoAdv(tag)
    }

    companion object {
        fun with(activity: Activity?, tag: String): EasyFullScreenVideoAdv = EasyFullScreenVideoAdv(activity, tag)
    }

    fun setCodeId(codeId: String?): EasyFullScreenVideoAdv {
        config.codeId = codeId
        return this
    }

    fun setUserId(userId: String?): EasyFullScreenVideoAdv {
        config.userId = userId
        return this
    }

    /**
     * Stored without checks, so zero or negative values pass straight into the config.
     */
    fun timeOutMillis(timeOutMillis: Long): EasyFullScreenVideoAdv {
        config.timeOutMillis = timeOutMillis
        return this
    }

    fun life(lifecycleOwner: LifecycleOwner,
             lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): EasyFullScreenVideoAdv {
        // Each matching lifecycle event calls release again, because the observer is never removed
        // here.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    release()
                }
            }
        })
        return this
    }

    fun onError(block: ((advs: IFullScreenVideoAdv, code: String?, message: String, msg: String) -> Unit)) =
        apply {
            config.onError = block
        }

    /**
     * This class invokes only onError itself; this and the other callbacks are just stored for the
     * implementation to call.
     */
    fun onTimeOut(block: ((advs: IFullScreenVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onTimeOut = block
        }

    fun onAdLoad(block: ((advs: IFullScreenVideoAdv, codeId: String) -> Unit)) =
        apply {
            config.onAdLoad = block
        }

    fun onAdClicked(block: ((advs: IFullScreenVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onAdClicked = block
        }

    fun onAdShow(block: ((advs: IFullScreenVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onAdShow = block
        }

    fun onAdSkip(block: ((advs: IFullScreenVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onAdSkip = block
        }

    fun onAdClose(block: ((advs: IFullScreenVideoAdv, codeId: String, playTime: Long, isComplete: Boolean) -> Unit)) =
        apply {
            config.onAdClose = block
        }

    fun onVideoComplete(block: ((advs: IFullScreenVideoAdv, codeId: String, playTime: Long, isComplete: Boolean) -> Unit)) =
        apply {
            config.onVideoComplete = block
        }

    fun showFullScreenVideoAdv() {
        // Both flags must be true to show. An unknown tag returns silently, while a pending or
        // failed init goes to onError.
        val sdkStatus = EasyAdvInstall.sdkStatusMap[tag] ?: return
        if (sdkStatus.isFinishSdkInit && sdkStatus.isInitSdkSuccess) {
            if (fullScreenVideoAdv != null) {
                // The config is passed right before showing, so the show uses whatever the chain
                // has set up to this point.
                fullScreenVideoAdv!!.setUpSplashConfig(config)
                fullScreenVideoAdv!!.showFullScreenVideoAdv()
            }
        } else {
            if (fullScreenVideoAdv != null) {
                // The code id, or "" when null, fills the second argument and the fixed "-3866"
                // the third; no onError means no report at all.
                config.onError?.invoke(fullScreenVideoAdv!!, config.codeId ?: "", "-3866", "广告sdk初始化失败")
            }
        }
    }

    fun release() {
        config.activity = null
        fullScreenVideoAdv?.release()
    }
}
