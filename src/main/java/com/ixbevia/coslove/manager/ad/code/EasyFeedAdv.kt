/*
 * Builds and runs one feed-ad load for a tag. The constructor seeds a config with the activity and
 * the global config, and looks up the tag's feed implementation from EasyAdvInstall. Chained
 * setters and callback registrations fill that config. loadFeedAdv hands the config over and
 * starts the load only after the tag's SDK has finished initialising successfully. release clears
 * the activity and releases the implementation, either when called directly or through the
 * lifecycle observer added by life.
 */
package com.ixbevia.coslove.manager.ad.code

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.TTFeedAd

class EasyFeedAdv(val activity: Activity?, val tag: String) {
    private val config = AdvFeedConfig()
    /**
     * Null when EasyAdvInstall supplies no feed implementation for the tag; loadFeedAdv and
     * release then do nothing with it.
     */
    private var feedAdv: IFeedAdv? = null

    init {
        config.activity = activity
        config.globalConfig = EasyAdvInstall.globalConfig
        feedAdv = EasyAdvInstall.feedAdv(tag)
    }

    companion object {
        fun with(activity: Activity?, tag: String): EasyFeedAdv = EasyFeedAdv(activity, tag)
    }

    fun setCodeId(codeId: String?): EasyFeedAdv {
        config.codeId = codeId
        return this
    }

    fun setUserId(userId: String?): EasyFeedAdv {
        config.userId = userId
        return this
    }

    fun timeOutMillis(timeOutMillis: Long): EasyFeedAdv {
        config.timeOutMillis = timeOutMillis
        return this
    }

    fun life(lifecycleOwner: LifecycleOwner,
             lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): EasyFeedAdv {
        // The observer stays registered, so release runs whenever the chosen event arrives; by
        // default that is ON_DESTROY.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    release()
                }
            }
        })
        return this
    }

    fun onError(block: ((advs: IFeedAdv, code: String?, message: String, msg: String) -> Unit)) =
        apply {
            config.onError = block
        }

    fun onAdLoad(block: ((advs: IFeedAdv, codeId: String) -> Unit)) = apply {
        config.onAdLoad = block
    }

    fun onAdLoadSuccess(block: ((advs: IFeedAdv, codeId: String?, bean: List<TTFeedAd>?) -> Unit)) =
        apply {
            config.onAdLoadSuccess = block
        }

    fun loadFeedAdv() {
        // With no status entry for the tag, the call returns without invoking any callback, not
        // even onError.
        val sdkStatus = EasyAdvInstall.sdkStatusMap[tag] ?: return
        if (sdkStatus.isFinishSdkInit && sdkStatus.isInitSdkSuccess) {
            if (feedAdv != null) {
                // The config is handed over right before every load, so all settings made earlier
                // in the chain reach the implementation.
                feedAdv!!.setUpSplashConfig(config)
                feedAdv!!.loadFeedAdv()
            }
        } else {
            if (feedAdv != null) {
                // If init has not finished or has failed, onError gets the code id, or "" when
                // unset, then the fixed "-3866" and a fixed message; nothing happens if no onError
                // was set.
                config.onError?.invoke(feedAdv!!, config.codeId ?: "", "-3866", "广告sdk初始化失败")
            }
        }
    }

    fun release() {
        config.activity = null
        feedAdv?.release()
    }
}
