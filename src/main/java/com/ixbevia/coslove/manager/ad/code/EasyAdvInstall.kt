/*
 * Collects ad SDK registrations and per-format ad implementations, keyed by SDK tag, through
 * chained calls that each return the same singleton. apply(Application) then initialises either
 * every registered SDK or only the one chosen by switchAdvSdk. Each init outcome is written to
 * sdkStatusMap and passed to the onSdkInitSuccess/onSdkInitFail callbacks. After a success,
 * handlerHotSplashAdv tracks process start/stop and the current activity, so the hot splash ad can
 * be shown when the app returns to the foreground. SDK registration and the mode choice must come
 * before apply, which reads them at once; callbacks, globalConfig and the hot splash ad are read
 * later, when init completes.
 */
package com.ixbevia.coslove.manager.ad.code

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixbevia.coslove.utils.KLog
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * des：广告接入的链式构建器
 */
object EasyAdvInstall {
    /**
     * Stays null until apply; it is only used to register activity callbacks in
     * handlerHotSplashAdv.
     */
    private var application: Application? = null

    /**
     * When true, apply initialises every entry of sdkMap and ignores useSdkTag.
     */
    private var enableMultipleAdvSdk = false

    /**
     * Each tag gets an entry here and a matching status in sdkStatusMap, which starts as
     * unfinished and unsuccessful and is replaced when that SDK's init callback fires.
     */
    internal val sdkMap = hashMapOf<String, AdvSdkInfo>()
    internal val sdkStatusMap = hashMapOf<String, AdvSdkStatus>()
    /**
     * Tag used in single-SDK mode; apply throws if it is null, empty or missing from sdkMap.
     */
    private var useSdkTag: String? = null

    /**
     * A later add with the same tag replaces the earlier ad, unlike addAdvSdk; lookups return null
     * for unknown tags.
     */
    private val splashAdvMap = hashMapOf<String, ISplashAdv>()
    private val rewardVideoAdvMap = hashMapOf<String, IRewardVideoAdv>()
    private val feedAdvMap = hashMapOf<String, IFeedAdv>()
    private val fullScreenVideoAdvMap = hashMapOf<String, IFullScreenVideoAdv>()

    /**
     * A null config keeps hot splash handling on, because handlerHotSplashAdv only returns early
     * on an explicit false.
     */
    internal var globalConfig: AdvGlobalConfig? = null

    private var hotSplashAdv: IHotSplashAdv? = null
    /**
     * Set on every ON_STOP and cleared when the ad is shown or the stub activity is in front, so
     * at most one show per background-to-foreground cycle.
     */
    private var showHotSplashAdv = false
    private var isForeground = false
    /**
     * Last created or started activity; the destroy of any activity sets it to null, and the
     * foreground check is then skipped until another activity is created or started.
     */
    private var currAct: Activity? = null

    private var onInitSuccess: ((EasyAdvInstall, String) -> Unit)? = null
    private var onInitFail: ((EasyAdvInstall, String, String?, String?) -> Unit)? = null

    const val ERROR_SDK = "-3866" //sdk相关错误
    const val ERROR_ACT = "-3867" //activity相关错误
    const val ERROR_PARAM = "-3868" //参数相关错误
    const val ERROR_AD_INFO = "-3869" //广告相关错误

    //-----------------------------------sdk init start----------------------------------------------
    fun addAdvSdk(
        sdkTag: String,
        sdkImpl: IAdvSdkInit,
        config: AdvSdkConfig.() -> Unit
    ): EasyAdvInstall {
        // A duplicate tag is ignored: the first registration wins, and the config block of the
        // later call never runs.
        if (!sdkMap.containsKey(sdkTag)) {
            val sdkConfig = AdvSdkConfig().apply(config)
            val sdkInfo = AdvSdkInfo(sdkConfig, sdkImpl)
            sdkMap[sdkTag] = sdkInfo
            sdkStatusMap[sdkTag] = AdvSdkStatus(isInitSdkSuccess = false, isFinishSdkInit = false)
        }

        return this
    }

    fun enableMultipleSdk(enable: Boolean): EasyAdvInstall {
        enableMultipleAdvSdk = enable
        return this
    }

    /**
     * Only records the tag; it is checked in apply.
     */
    fun switchAdvSdk(sdkTag: String): EasyAdvInstall {
        this.useSdkTag = sdkTag
        return this
    }
    //-----------------------------------sdk init end------------------------------------------------

    //-----------------------------------config start------------------------------------------------
    fun globalConfig(options: AdvGlobalConfig.() -> Unit): EasyAdvInstall {
        // Each call replaces the whole config rather than merging with the previous one.
        val config = AdvGlobalConfig().apply(options)
        this.globalConfig = config
        return this
    }

    fun onSdkInitSuccess(block: EasyAdvInstall.(String) -> Unit): EasyAdvInstall {
        this.onInitSuccess = block
        return this
    }

    fun onSdkInitFail(block: EasyAdvInstall.(String, String?, String?) -> Unit): EasyAdvInstall {
        this.onInitFail = block
        return this
    }
    //-----------------------------------config end--------------------------------------------------

    //-----------------------------------splash start------------------------------------------------
    fun addSplashAdv(sdkTag: String, adv: ISplashAdv): EasyAdvInstall {
        splashAdvMap[sdkTag] = adv
        return this
    }

    fun splashAdv(sdkTag: String): ISplashAdv? {
        return splashAdvMap[sdkTag]
    }

    fun setHotSplashAdv(adv: IHotSplashAdv): EasyAdvInstall {
        this.hotSplashAdv = adv

        return this
    }
    //-----------------------------------splash end--------------------------------------------------

    //-----------------------------------reward start------------------------------------------------
    fun addRewardVideoAdv(sdkTag: String, adv: IRewardVideoAdv): EasyAdvInstall {
        rewardVideoAdvMap[sdkTag] = adv
        return this
    }

    fun rewardVideoAdv(sdkTag: String): IRewardVideoAdv? {
        return rewardVideoAdvMap[sdkTag]
    }
    //-----------------------------------reward end--------------------------------------------------

    //-----------------------------------feed start--------------------------------------------------
    fun addFeedAdv(sdkTag: String, adv: IFeedAdv): EasyAdvInstall {
        feedAdvMap[sdkTag] = adv
        return this
    }

    fun feedAdv(sdkTag: String): IFeedAdv? {
        return feedAdvMap[sdkTag]
    }
    //-----------------------------------feed end----------------------------------------------------

    //-----------------------------------full screen start-------------------------------------------
    fun addFullScreenVideoAdv(sdkTag: String, adv: IFullScreenVideoAdv): EasyAdvInstall {
        fullScreenVideoAdvMap[sdkTag] = adv
        return this
    }

    fun fullScreenVideoAdv(sdkTag: String): IFullScreenVideoAdv? {
        return fullScreenVideoAdvMap[sdkTag]
    }
    //-----------------------------------full screen end---------------------------------------------

    fun apply(context: Application) {
        application = context
        if (enableMultipleAdvSdk) {
            // Shared by all callbacks; results are appended in completion order, not registration
            // order.
            val sdkInitResults = mutableListOf<MultipleSdkInitResult>()
            // If sdkMap is empty, no init starts and no result is ever reported.
            sdkMap.forEach { (sdkTag, sdk) ->
                sdk.sdkImpl.initAdvSdk(context, sdk.config, object :
                    IAdvSdkInit.IAdvSdkInitCallback {
                    override fun onSdkInitSuccess() {
                        sdkStatusMap[sdkTag] = AdvSdkStatus(isInitSdkSuccess = true, isFinishSdkInit = true)
                        sdkInitResults.add(MultipleSdkInitResult(sdkTag, true, null, null))
                        // Every completion checks the count, but only the one that makes the list
                        // as long as sdkMap dispatches; with three SDKs, the third to finish
                        // triggers reporting.
                        callbackSdkInitResult(sdkInitResults)
                    }

                    override fun onSdkInitFail(code: String?, msg: String?) {
                        sdkStatusMap[sdkTag] = AdvSdkStatus(isInitSdkSuccess = false, isFinishSdkInit = true)
                        sdkInitResults.add(MultipleSdkInitResult(sdkTag, false, code, msg))
                        callbackSdkInitResult(sdkInitResults)
                    }
                })
            }
        } else {
            // Fails before any SDK init starts.
            if (useSdkTag.isNullOrEmpty()) {
                throw IllegalArgumentException("请通过 switchAdvSdk 方法设置要使用的广告sdk")
            }

            val sdk = sdkMap[useSdkTag!!] ?: throw NullPointerException("找不到对应的广告sdk，请检查配置")
            sdk.sdkImpl.initAdvSdk(context, sdk.config, object : IAdvSdkInit.IAdvSdkInitCallback {
                override fun onSdkInitSuccess() {
                    sdkStatusMap[useSdkTag!!] = AdvSdkStatus(isInitSdkSuccess = true, isFinishSdkInit = true)
                    // Unlike multi-SDK mode, the success callback runs on whatever thread the SDK
                    // calls back on; only the hot splash setup is moved to the main thread through
                    // MainScope.
                    onInitSuccess?.invoke(this@EasyAdvInstall, useSdkTag!!)
                    MainScope().launch {
                        handlerHotSplashAdv()
                    }
                }

                override fun onSdkInitFail(code: String?, msg: String?) {
                    sdkStatusMap[useSdkTag!!] = AdvSdkStatus(isInitSdkSuccess = false, isFinishSdkInit = true)
                    // A failed init sets up no hot splash handling.
                    onInitFail?.invoke(this@EasyAdvInstall, useSdkTag!!, code, msg)
                }
            })
        }
    }

    /**
     * 回调多sdk初始化结果
     */
    private fun callbackSdkInitResult(sdkInitResults: MutableList<MultipleSdkInitResult>) {
        if (sdkInitResults.size == sdkMap.size) {
            MainScope().launch {
                // The hot splash observers are registered once, before any result is reported, and
                // only if at least one SDK succeeded.
                val anySuccess = sdkInitResults.any { it.isSuccess }
                if (anySuccess) {
                    handlerHotSplashAdv()
                }

                sdkInitResults.forEach {
                    if (it.isSuccess) {
                        onInitSuccess?.invoke(this@EasyAdvInstall, it.sdkTag)
                    } else {
                        onInitFail?.invoke(this@EasyAdvInstall, it.sdkTag, it.code, it.msg)
                    }

                    // Spaces the reports 200 ms apart; with three SDKs, the last callback comes
                    // about 400 ms after the first.
                    delay(200)
                }
            }
        }
    }

    /**
     * 处理热启动广告
     */
    private fun handlerHotSplashAdv() {
        if (globalConfig?.enableHotSplashAdv == false) {
            return
        }
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP after
        // the last one stops. If the app is already started when this observer is added, it gets
        // ON_START at once, but showHotSplashAdv is still false, so no ad is shown then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_START) {
                // Guards against handling a repeated ON_START twice in one foreground period.
                if (!isForeground) {
                    isForeground = true
                    KLog.i("EasyAdv", "广告 -> App on onForeground")

                    currAct?.let {
                        // When the current activity is the SDK's stub activity, the pending show
                        // is dropped for this cycle.
                        if (it is Stub_Standard_Portrait_Activity) {
                            showHotSplashAdv = false
                        }

                        hotSplashAdv?.let { h ->
                            if (h.showRequirement(it)) {
                                if (showHotSplashAdv) {
                                    showHotSplashAdv = false
                                    KLog.i("AdvControl", "==热启动显示广告==")
                                    h.showHotSplashAdv()
                                }
                            }
                        }
                    }
                }
            }

            if (event == Lifecycle.Event.ON_STOP) {
                if (isForeground) {
                    isForeground = false
                }
                // Set on every stop, whether or not the app was marked foreground, so the next
                // return can show the ad.
                showHotSplashAdv = true
                KLog.i("EasyAdv", "广告 -> App on onBackground")
            }
        })
        // Runs on each call of handlerHotSplashAdv, together with the process observer, and keeps
        // currAct up to date for the ON_START check.
        application?.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currAct = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currAct = activity
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                currAct = null
            }
        })
    }
}
