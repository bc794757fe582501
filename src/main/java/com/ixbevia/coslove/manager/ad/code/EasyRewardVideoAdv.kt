/*
 * Configures and shows a rewarded video ad for a tag and, unlike the other wrappers, needs a
 * FragmentActivity. It also accepts orientation, extra map and ad count settings, plus a reward
 * callback. All values and callbacks collect in one private config. showRewardVideoAdv passes that
 * config to the tag's implementation from EasyAdvInstall only once the tag's SDK has finished
 * initialising successfully; otherwise it reports through onError. release, called directly or on
 * the lifecycle event chosen in life, clears the activity and frees the implementation.
 */
package com.ixbevia.coslove.manager.ad.code

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class EasyRewardVideoAdv(val activity: FragmentActivity?, val tag: String) {

    private val config = AdvRewardVideoConfig()
    /**
     * Null when EasyAdvInstall has no reward implementation for the tag; every later use is then
     * skipped.
     */
    private var rewardAdv: IRewardVideoAdv? = null

    init {
        config.activity = activity
        config.globalConfig = EasyAdvInstall.globalConfig
        rewardAdv = EasyAdvInstall.rewardVideoAdv(tag)
    }

    companion object {
        fun with(activity: FragmentActivity?, tag: String): EasyRewardVideoAdv = EasyRewardVideoAdv(activity, tag)
    }

    fun setCodeId(codeId: String?): EasyRewardVideoAdv {
        config.codeId = codeId
        return this
    }

    fun setUserId(userId: String?): EasyRewardVideoAdv {
        config.userId = userId
        return this
    }

    /**
     * Any Int is stored as is; this class neither validates nor interprets the value.
     */
    fun setOrientation(orientation: Int): EasyRewardVideoAdv {
        config.orientation = orientation
        return this
    }

    fun timeOutMillis(timeOutMillis: Long): EasyRewardVideoAdv {
        config.timeOutMillis = timeOutMillis
        return this
    }

    /**
     * The given map is assigned to the config as is; no keys or values are checked here.
     */
    fun setExtraMap(map: HashMap<String, String>): EasyRewardVideoAdv {
        config.extraMap = map
        return this
    }

    /**
     * No range check here, so zero or negative counts are passed on unchanged.
     */
    fun setAdCount(count: Int): EasyRewardVideoAdv {
        config.adCount = count
        return this
    }

    fun life(lifecycleOwner: LifecycleOwner,
             lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): EasyRewardVideoAdv {
        // Registering the observer ties release to the owner; with the default event the activity
        // reference is dropped when the owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    release()
                }
            }
        })
        return this
    }

    fun onError(block: ((advs: IRewardVideoAdv, code: String?, message: String, msg: String) -> Unit)) =
        apply {
            config.onError = block
        }

    fun onTimeOut(block: ((advs: IRewardVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onTimeOut = block
        }

    fun onAdLoad(block: ((advs: IRewardVideoAdv, codeId: String) -> Unit)) =
        apply {
            config.onAdLoad = block
        }

    fun onAdClicked(block: ((advs: IRewardVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onAdClicked = block
        }

    fun onAdShow(block: ((advs: IRewardVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onAdShow = block
        }

    fun onAdSkip(block: ((advs: IRewardVideoAdv, codeId: String?) -> Unit)) =
        apply {
            config.onAdSkip = block
        }

    fun onAdClose(block: ((advs: IRewardVideoAdv, codeId: String, playTime: Long, isComplete: Boolean) -> Unit)) =
        apply {
            config.onAdClose = block
        }

    fun onVideoComplete(block: ((advs: IRewardVideoAdv, codeId: String, playTime: Long, isComplete: Boolean) -> Unit)) =
        apply {
            config.onVideoComplete = block
        }

    /**
     * Like the other callbacks apart from onError, this one is only stored here; rewardType and
     * extraInfo reach it from the implementation.
     */
    fun onRewardArrived(block: ((advs: IRewardVideoAdv, codeId: String, isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) -> Unit)) =
        apply {
            config.onRewardArrived = block
        }

    fun showRewardVideoAdv() {
        // An unregistered tag ends the call quietly, and no callback fires.
        val sdkStatus = EasyAdvInstall.sdkStatusMap[tag] ?: return
        if (sdkStatus.isFinishSdkInit && sdkStatus.isInitSdkSuccess) {
            if (rewardAdv != null) {
                // The config is passed before every show, so settings made after an earlier show
                // also take effect on the next one.
                rewardAdv!!.setUpSplashConfig(config)
                rewardAdv!!.showRewardVideoAdv()
            }
        } else {
            if (rewardAdv != null) {
                // If init is unfinished or has failed, onError receives the code id (or "" if
                // unset), "-3866" and a fixed message, provided both onError and rewardAdv exist.
                config.onError?.invoke(rewardAdv!!, config.codeId ?: "", "-3866", "广告sdk初始化失败")
            }
        }
    }

    fun release() {
        // After this, any later show runs with a null activity in the config.
        config.activity = null
        rewardAdv?.release()
    }
}
