/*
 * Shows an AMPS splash ad inside the config's container through ISplashAdv. After
 * setUpSplashConfig stores the config, showSplashAdv checks the activity, code id and container
 * and hands off to loadSplashAdv. loadSplashAdv builds a request sized from the config, creates
 * the ad with a listener and starts loading. On load the container is cleared and made visible and
 * the ad is drawn into it. Later SDK events are mapped to the config's callbacks, with one error
 * code reported as a timeout.
 */
package com.ixbevia.coslove.manager.ad.bz

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.ad.code.AdvSplashConfig
import com.ixbevia.coslove.manager.ad.code.ISplashAdv
import com.ixbevia.coslove.utils.KLog
import xyz.calretra.amps.ad.splash.AMPSSplashAd
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.config.AMPSRequestParameters

class BzSplashAdvImpl : ISplashAdv {
    companion object {
        private const val TAG = "BzSplashAdvImpl"
    }
    /**
     * Null until setUpSplashConfig runs and again after release; while it is null, showSplashAdv
     * and loadSplashAdv return silently.
     */
    private var advSplashConfig: AdvSplashConfig? = null
    private var mSplashAd: AMPSSplashAd? = null

    override fun setUpSplashConfig(config: AdvSplashConfig){
        this.advSplashConfig = config
    }

    override fun showSplashAdv() {
        KLog.i(TAG, "广告（倍孜）showSplashAdv")
        val advSplashConfig = this.advSplashConfig ?: return
        if (advSplashConfig.activity == null) {
            advSplashConfig.onError?.invoke(
                this,
                advSplashConfig.codeId ?: "",
                "-3867",
                "activity is null"
            )
            return
        }
        // Error -3868 covers both an empty code id and a missing container.
        if (advSplashConfig.codeId.isNullOrEmpty() || advSplashConfig.container == null) {
            advSplashConfig.onError?.invoke(
                this,
                advSplashConfig.codeId ?: "",
                "-3868",
                "codeId or container is null"
            )
            return
        }
        // loadSplashAdv returns Unit, so this just ends the call once loading has started.
        return loadSplashAdv()
    }

    private fun loadSplashAdv(){
        KLog.i(TAG, "广告（倍孜）" + "loadSplashAdv")
        // Reads the field again and repeats the same checks, so loading never starts with a
        // missing activity, code id or container.
        val advSplashConfig = this.advSplashConfig ?: return
        if (advSplashConfig.activity == null) {
            advSplashConfig.onError?.invoke(
                this,
                advSplashConfig.codeId ?: "",
                "-3867",
                "activity is null"
            )
            return
        }
        if (advSplashConfig.codeId.isNullOrEmpty() || advSplashConfig.container == null) {
            advSplashConfig.onError?.invoke(
                this,
                advSplashConfig.codeId ?: "",
                "-3868",
                "codeId or container is null"
            )
            return
        }
        val adPlaceId = advSplashConfig.codeId
        // The SDK timeout comes from timeOutMillis narrowed to Int, and no separate timer is armed
        // here. The ad size comes from the config's width and height.
        val splashRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(adPlaceId)
            .setTimeOut(advSplashConfig.timeOutMillis.toInt())
            .setWidth(advSplashConfig.width)
            .setHeight(advSplashConfig.height)
            .build()

        mSplashAd = AMPSSplashAd(advSplashConfig.activity, splashRequestParameters, object : AMPSSplashLoadEventListener{
            override fun onAmpsAdLoaded() {
                KLog.i(TAG, "广告（倍孜）" + "onAmpsAdLoaded")
                advSplashConfig.onAdLoad?.invoke(this@BzSplashAdvImpl, advSplashConfig.codeId ?: "")
                // The container is emptied before show, so the ad is its only child apart from the
                // optional code label.
                advSplashConfig.container?.apply {
                    setBackgroundColor(Color.WHITE)
                    visibility = View.VISIBLE
                    removeAllViews()
                    mSplashAd?.show(advSplashConfig.container)

                    // When the test flag is on, a red label showing the code id is added to the
                    // container after the ad.
                    if (TestConst.isShowAdCode) {
                        val textView = TextView(advSplashConfig.activity)
                        textView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        textView.text = advSplashConfig.codeId
                        textView.textSize = 18f
                        textView.setTextColor(Color.WHITE)
                        textView.setBackgroundColor(Color.RED)
                        this.addView(textView)
                    }
                }
            }

            override fun onAmpsAdFailed(error: AMPSError?) {
                KLog.i(
                    TAG,
                    "广告（倍孜）" + "onAmpsAdFailed code=${error?.code} msg=${error?.message}"
                )
                // This SDK error code is reported as a timeout
                if (error?.code == "1050001") {
                    advSplashConfig.onTimeOut?.invoke(
                        this@BzSplashAdvImpl,
                        advSplashConfig.codeId ?: ""
                    )
                } else {
                    // error is nullable: a null error gives the code string "null" through
                    // toString and an empty message.
                    advSplashConfig.onError?.invoke(
                        this@BzSplashAdvImpl,
                        advSplashConfig.codeId ?: "",
                        error?.code.toString(),
                        error?.message ?: ""
                    )
                }
            }

            override fun onAmpsAdShow() {
                KLog.i(TAG, "广告（倍孜）" + "onAmpsAdShow")
                advSplashConfig.onAdShow?.invoke(this@BzSplashAdvImpl, advSplashConfig.codeId ?: "")
            }

            override fun onAmpsAdClicked() {
                KLog.i(TAG, "广告（倍孜）" + "onAmpsAdClicked")
                advSplashConfig.onAdClicked?.invoke(this@BzSplashAdvImpl, advSplashConfig.codeId ?: "")
            }

            override fun onAmpsAdDismiss() {
                KLog.i(TAG, "广告（倍孜）" + "onAmpsAdDismiss")
                // Dismissal is reported through onAdTimeOver; this class has no separate close
                // callback.
                advSplashConfig.onAdTimeOver?.invoke(this@BzSplashAdvImpl, advSplashConfig.codeId ?: "")
            }
        })

        // Any exception thrown synchronously by loadAd becomes an onError with code -1 instead of
        // propagating to the caller.
        try {
            mSplashAd?.loadAd()
        } catch (throwable: Throwable) {
            advSplashConfig.onError?.invoke(
                this,
                advSplashConfig.codeId ?: "",
                "-1",
                throwable.message ?: ""
            )
        }
    }

    /**
     * Unlike the reward video wrapper, this also clears the config, so setUpSplashConfig must be
     * called again before another show.
     */
    override fun release() {
        mSplashAd?.destroy()
        mSplashAd = null
        advSplashConfig = null
    }
}
