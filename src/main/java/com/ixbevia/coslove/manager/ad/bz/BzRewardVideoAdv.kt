/*
 * Wraps the AMPS reward video SDK behind IRewardVideoAdv. setUpSplashConfig stores a config, and
 * showRewardVideoAdv then validates it, arms an optional main-thread timeout, builds a one-ad
 * request and starts loading. The SDK listener passes load, show, click, error, completion,
 * dismiss and reward events on to the config's callbacks, and it shows the ad as soon as it loads.
 * A load failure or a show cancels the pending timeout. playtime, set when the ad shows, gives the
 * elapsed milliseconds reported on completion or dismissal.
 */
package com.ixbevia.coslove.manager.ad.bz

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.ad.code.AdvRewardVideoConfig
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.utils.KLog
import xyz.calretra.amps.ad.reward.AMPSRewardVideoAd
import xyz.calretra.amps.ad.reward.AMPSRewardVideoLoadEventListener
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.config.AMPSRequestParameters

class BzRewardVideoAdv : IRewardVideoAdv {
    companion object {
        private const val TAG = "BzRewardVideoAdv"
    }

    /**
     * Set by setUpSplashConfig; while it is null, showRewardVideoAdv returns without invoking any
     * callback.
     */
    private var rewardVideoConfig: AdvRewardVideoConfig? = null
    private var mRewardedVideoAd: AMPSRewardVideoAd? = null

    /**
     * TimeManager timestamp taken when the ad shows; 0 means nothing is being timed. The
     * completion and dismiss handlers read it and reset it, so only the first of them reports a
     * nonzero duration.
     */
    private var playtime = 0L

    override fun setUpSplashConfig(
        config: AdvRewardVideoConfig
    ) {
        rewardVideoConfig = config
    }

    override fun showRewardVideoAdv() {
        val rewardVideoConfig = this.rewardVideoConfig ?: return
        if (rewardVideoConfig.activity == null) {
            rewardVideoConfig.onError?.invoke(
                this,
                rewardVideoConfig.codeId ?: "",
                "-3867",
                "activity is null"
            )
            return
        }
        if (rewardVideoConfig.codeId.isNullOrEmpty()) {
            rewardVideoConfig.onError?.invoke(
                this,
                rewardVideoConfig.codeId ?: "",
                "-3868",
                "codeId or container is null"
            )
            return
        }
        // A timeOutMillis of zero or less arms no timer. The message carries the config so the
        // handler can reach its onTimeOut. The message is cancelled only in onAmpsAdFailed and
        // onAmpsAdShow.
        if (rewardVideoConfig.timeOutMillis > 0) {
            val msg = Message.obtain()
            msg.what = 1000
            msg.obj = rewardVideoConfig
            timeOutHandler.sendMessageDelayed(msg, rewardVideoConfig.timeOutMillis)
        }
        val adPlaceId = rewardVideoConfig.codeId
        // The SDK's own request timeout is fixed at 5000 ms, whatever timeOutMillis is, and
        // exactly one ad is requested.
        val amppRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(adPlaceId)
            .setTimeOut(5000)
            .setAdCount(1)
            .build()
        mRewardedVideoAd = AMPSRewardVideoAd(rewardVideoConfig.activity, amppRequestParameters, object : AMPSRewardVideoLoadEventListener{
            override fun onAmpsAdLoad() {
                KLog.i(TAG, "广告（倍孜）激励广告加载 onAmpsAdLoad codeId=${rewardVideoConfig.codeId}")
                rewardVideoConfig.onAdLoad?.invoke(this@BzRewardVideoAdv, rewardVideoConfig.codeId ?: "")
                // Showing straight after load means one showRewardVideoAdv call covers both
                // loading and display.
                showRewardVideoAdvImpl(rewardVideoConfig)
            }

            override fun onAmpsAdCached() {
                KLog.i(TAG, "广告（倍孜）激励 onAmpsAdCached codeId=${rewardVideoConfig.codeId}")
            }

            override fun onAmpsAdFailed(error: AMPSError) {
                // Clears the pending timeout message so onTimeOut does not follow the onError
                // reported below.
                timeOutHandler.removeCallbacksAndMessages(null)
                KLog.i(TAG, "广告（倍孜）激励广告加载失败 codeId=${rewardVideoConfig.codeId} code=${error.code} msg=${error.message}")
                rewardVideoConfig.onError?.invoke(
                    this@BzRewardVideoAdv,
                    rewardVideoConfig.codeId ?: "",
                    error.code.toString(),
                    error.message
                )
            }

            override fun onAmpsAdShow() {
                timeOutHandler.removeCallbacksAndMessages(null)
                KLog.i(TAG, "--广告（倍孜）激励 onAmpsAdShow --")
                // Start of the playback window measured by onAmpsAdVideoComplete and
                // onAmpsAdDismiss.
                playtime = TimeManager.currentTimeMillis()
                rewardVideoConfig.onAdShow?.invoke(this@BzRewardVideoAdv, rewardVideoConfig.codeId ?: "")
            }

            override fun onAmpsAdVideoClick() {
                KLog.i(TAG, "-- 广告（倍孜）激励 onAmpsAdVideoClick --")
                rewardVideoConfig.onAdClicked?.invoke(this@BzRewardVideoAdv, rewardVideoConfig.codeId ?: "")
            }

            override fun onAmpsAdVideoError() {
                KLog.i(TAG, "--广告（倍孜）激励 onAmpsAdVideoError --")
                rewardVideoConfig.onError?.invoke(
                    this@BzRewardVideoAdv,
                    rewardVideoConfig.codeId ?: "",
                    "-1",
                    "onVideoError"
                )
                // A playback error is reported with code -1 and the SDK ad is destroyed straight
                // away.
                release()
            }

            override fun onAmpsAdVideoComplete() {
                var adPlayTime = 0L
                // Example: shown at 10000 and completed at 40000 gives adPlayTime 30000. playtime
                // is then reset, so a following dismiss reports 0.
                if (playtime > 0) {
                    adPlayTime = TimeManager.currentTimeMillis() - playtime
                    playtime = 0L
                }
                KLog.i(TAG, "--广告（倍孜）激励 onAmpsAdVideoComplete 播放时长 = $adPlayTime")
                rewardVideoConfig.onVideoComplete?.invoke(
                    this@BzRewardVideoAdv,
                    rewardVideoConfig.codeId ?: "",
                    adPlayTime,
                    true
                )
            }

            override fun onAmpsAdDismiss() {
                KLog.i(TAG, "--广告（倍孜）激励 onAmpsAdDismiss --")
                var adPlayTime = 0L
                if (playtime > 0) {
                    adPlayTime = TimeManager.currentTimeMillis() - playtime
                    playtime = 0L
                }
                KLog.i(TAG, "--广告（倍孜）激励 onAmpsAdDismiss 播放时长 = $adPlayTime")
                // onAdClose gets false as its last flag, while the completion callback gets true.
                rewardVideoConfig.onAdClose?.invoke(
                    this@BzRewardVideoAdv,
                    rewardVideoConfig.codeId ?: "",
                    adPlayTime,
                    false
                )
                release()
            }

            override fun onAmpsAdRewardArrived(
                rewardValidBol: Boolean,
                rewardInt: Int,
                extraInfo: Map<String?, Any?>?
            ) {
                KLog.i(TAG, "广告（倍孜）激励 奖励是否有效：${rewardValidBol}奖励类型：$rewardInt")
                // The SDK's extraInfo map is not passed on; the last argument is always null.
                rewardVideoConfig.onRewardArrived?.invoke(
                    this@BzRewardVideoAdv,
                    rewardVideoConfig.codeId ?: "",
                    rewardValidBol,
                    rewardInt,
                    null
                )
            }

        })
        mRewardedVideoAd?.loadAd()
    }

    /**
     * Bound to the main looper, so onTimeOut runs on the UI thread. Every message that reaches
     * this handler is treated as a timeout, whatever its what value.
     */
    private val timeOutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            KLog.i(TAG, "广告（倍孜）激励广告超时")
            // If obj is not an AdvRewardVideoConfig, the cast yields null and no callback runs.
            val rewardVideoConfig = msg.obj as? AdvRewardVideoConfig
            rewardVideoConfig?.onTimeOut?.invoke(
                this@BzRewardVideoAdv,
                rewardVideoConfig.codeId ?: ""
            )

        }
    }

    /**
     * Does nothing if no SDK ad object has been created yet.
     */
    internal fun showRewardVideoAdvImpl(rewardVideoConfig: AdvRewardVideoConfig) {
        mRewardedVideoAd?.show(rewardVideoConfig.activity)
    }

    /**
     * Destroys the SDK ad but keeps both the reference and the config, so a later
     * showRewardVideoAdv builds a fresh ad object from the same config.
     */
    override fun release() {
        mRewardedVideoAd?.destroy()
    }
}
