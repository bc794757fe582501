/*
 * Adapts the AMPS interstitial SDK to the app's IFullScreenVideoAdv interface. A config must be
 * stored with setUpSplashConfig before showFullScreenVideoAdv runs. That call checks the config,
 * arms an optional main-thread timeout, builds a request and starts loading. Each SDK callback
 * except video start is moved to the UI thread and forwarded to the config's lambdas: a load
 * immediately shows the ad, show cancels the timeout and records a start time, and dismiss or skip
 * releases the ad and config. The playtime field is shared by show, dismiss and video end to
 * compute a play duration.
 */
package com.ixbevia.coslove.manager.ad.bz

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.ad.code.AdvFullScreenConfig
import com.ixbevia.coslove.manager.ad.code.IFullScreenVideoAdv
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.screenHeight
import com.ixbevia.coslove.utils.kt.screenWidth
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.config.AMPSRequestParameters

class BzFullScreenVideoAdv : IFullScreenVideoAdv {

    companion object {
        private const val TAG = "BzFullScreenVideoAdv"
    }

    /**
     * Start time taken when the ad shows; 0 means none is pending. Dismiss and video end each turn
     * it into a duration and reset it, so only the first of them reports a nonzero value. For
     * example, show at 10000 and video end at 25000 gives 15000, and a later dismiss then reports
     * 0.
     */
    private var playtime = 0L

    private var advFullScreenConfig: AdvFullScreenConfig? = null

    private var fullScreenAd: AMPSInterstitialAd? = null

    /**
     * The message carries the config captured when showing, so onTimeOut still reaches that config
     * even after release clears the field. Failure and show cancel it with
     * removeCallbacksAndMessages(null), which drops every pending message.
     */
    private val timeOutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 超时
            KLog.i(TAG, "广告（倍孜）插屏广告超时")
            val advFullScreenConfig = msg.obj as? AdvFullScreenConfig
            advFullScreenConfig?.onTimeOut?.invoke(this@BzFullScreenVideoAdv, advFullScreenConfig.codeId ?: "")
        }
    }

    /**
     * Only stores the config, and does not load anything.
     */
    override fun setUpSplashConfig(config: AdvFullScreenConfig) {
        this.advFullScreenConfig = config
    }

    override fun showFullScreenVideoAdv() {
        // With no config stored, nothing happens and no callback fires.
        val advSplashConfig = advFullScreenConfig ?: return
        if (advSplashConfig.activity == null) {
            advSplashConfig.onError?.invoke(this, advSplashConfig.codeId ?: "", "-3867", "activity is null")
            return
        }

        if (advSplashConfig.codeId.isNullOrEmpty()) {
            advSplashConfig.onError?.invoke(
                this,
                advSplashConfig.codeId ?: "",
                "-3868",
                "codeId or container is null"
            )
            return
        }

        // Armed only for a positive timeOutMillis. With 3000, onTimeOut runs 3 s later unless
        // failure or show cancels it first. This is separate from the fixed 5000 passed to the SDK
        // request.
        if (advSplashConfig.timeOutMillis > 0) {
            val msg = Message.obtain()
            msg.what = 1000
            msg.obj = advSplashConfig
            timeOutHandler.sendMessageDelayed(
                msg,
                advSplashConfig.timeOutMillis
            )
        }

        // 创建广告请求参数AMPSRequestParameters
        val request: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(advSplashConfig.codeId)
            .setTimeOut(5000)
            .setWidth(screenWidth())
            .setHeight(screenHeight())
            .build()
        // 创建广告实例AMPSInterstitialAd
        val ad = AMPSInterstitialAd(advSplashConfig.activity, request, object : AMPSInterstitialLoadEventListener {

            // Failure cancels the app-level timeout, so onError and onTimeOut are not both
            // reported for the same early failure.
            override fun onAmpsAdFailed(error: AMPSError?) {
                runOnUiThread {
                    timeOutHandler.removeCallbacksAndMessages(null)
                    KLog.i(
                        TAG,
                        "（倍孜）插屏 广告加载失败 codeId=${advSplashConfig.codeId} code=${error?.code} msg=${error?.message}"
                    )
                    advSplashConfig.onError?.invoke(
                        this@BzFullScreenVideoAdv,
                        advSplashConfig.codeId ?: "",
                        error?.code.toString(),
                        error?.message ?: ""
                    )
                }
            }

            // A loaded ad is shown at once. The timeout is not cancelled here and stays armed
            // until onAmpsAdShow.
            override fun onAmpsAdLoaded() {
                runOnUiThread {
                    KLog.i(TAG, "-- 广告（倍孜）onAmpsAdLoaded --")
                    advSplashConfig.onAdLoad?.invoke(this@BzFullScreenVideoAdv, advSplashConfig.codeId ?: "")
                    showFullScreenAdvImpl(advSplashConfig)
                }
            }

            // Showing is the point where the timeout stops and play timing begins.
            override fun onAmpsAdShow() {
                runOnUiThread {
                    timeOutHandler.removeCallbacksAndMessages(null)
                    playtime = TimeManager.currentTimeMillis()
                    KLog.i(TAG, "广告（倍孜）插屏 -- onAmpsAdShow --")
                    advSplashConfig.onAdShow?.invoke(this@BzFullScreenVideoAdv, advSplashConfig.codeId ?: "")
                }
            }

            override fun onAmpsAdClicked() {
                runOnUiThread {
                    KLog.i(TAG, "广告（倍孜）插屏 -- onAmpsAdClicked --")
                    advSplashConfig.onAdClicked?.invoke(
                        this@BzFullScreenVideoAdv,
                        advSplashConfig.codeId ?: ""
                    )
                }
            }

            override fun onAmpsAdDismiss() {
                // 广告关闭回调
                runOnUiThread {
                    KLog.i(TAG, "广告（倍孜）插屏 -- onAmpsAdDismiss --")
                    // Stays 0 if show never recorded a time or video end already used it.
                    var playDuration = 0L
                    if (playtime > 0) {
                        playDuration = TimeManager.currentTimeMillis() - playtime
                        playtime = 0L
                    }
                    KLog.i(TAG, "广告（倍孜）插屏 -- onAmpsAdDismiss 播放时长 = $playDuration")
                    advSplashConfig.onAdClose?.invoke(
                        this@BzFullScreenVideoAdv,
                        advSplashConfig.codeId ?: "",
                        playDuration,
                        false
                    )
                    // Runs after onAdClose. It destroys the ad and clears the stored config, so
                    // another show needs setUpSplashConfig first. These lambdas keep using their
                    // captured config.
                    release()
                }
            }

            override fun onAmpsSkippedAd() {
                runOnUiThread {
                    KLog.i(TAG, "广告（倍孜）插屏 -- onAmpsSkippedAd --")
                    advSplashConfig.onAdSkip?.invoke(
                        this@BzFullScreenVideoAdv,
                        advSplashConfig.codeId ?: ""
                    )
                    // A skip reports no duration and leaves playtime as it is.
                    release()
                }
            }

            // Video start is not forwarded, and timing relies on onAmpsAdShow instead.
            override fun onAmpsVideoPlayStart() {
            }

            override fun onAmpsVideoPlayEnd() {
                runOnUiThread {
                    var playDuration = 0L
                    if (playtime > 0) {
                        playDuration = TimeManager.currentTimeMillis() - playtime
                        playtime = 0L
                    }
                    KLog.i(TAG, "广告（倍孜）插屏 -- onAmpsVideoPlayEnd 播放时长 = $playDuration")
                    // Passes true in the last argument, where dismiss passes false.
                    advSplashConfig.onVideoComplete?.invoke(
                        this@BzFullScreenVideoAdv,
                        advSplashConfig.codeId ?: "",
                        playDuration,
                        true
                    )
                }
            }

        })
        // Stored before loadAd so showFullScreenAdvImpl can find the instance when the load
        // callback arrives.
        fullScreenAd = ad
        ad.loadAd()
    }

    private fun showFullScreenAdvImpl(advSplashConfig: AdvFullScreenConfig) {
        // Does nothing if release has already cleared the ad.
        fullScreenAd?.show(advSplashConfig.activity)
    }


    /**
     * Called by callers and by dismiss or skip. Once the fields are null, repeated calls destroy
     * nothing more.
     */
    override fun release() {
        fullScreenAd?.destroy()
        fullScreenAd = null
        advFullScreenConfig = null
    }


}
