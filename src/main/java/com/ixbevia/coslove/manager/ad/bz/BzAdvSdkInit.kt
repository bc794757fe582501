/*
 * Starts the AMPS ad SDK from an AdvSdkConfig, with debug logging following the app's debug state
 * and the current member id as user id. A privacy config refuses location, app-list and
 * external-write use, and the SDK's outcome is relayed to the caller's IAdvSdkInitCallback.
 */
package com.ixbevia.coslove.manager.ad.bz

import android.content.Context
import com.ixbevia.coslove.manager.ad.code.AdvSdkConfig
import com.ixbevia.coslove.manager.ad.code.IAdvSdkInit
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.common.utils.AppUtils
import xyz.calretra.amps.AMPSSDK
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.config.AMPSPrivacyConfig
import xyz.calretra.amps.init.AMPSInitConfig
import xyz.calretra.amps.init.inter.IAMPSInitCallback

class BzAdvSdkInit : IAdvSdkInit {
    override fun initAdvSdk(context: Context, config: AdvSdkConfig, callback: IAdvSdkInit.IAdvSdkInitCallback) {
        // The result reaches the caller only through the callback below, not through a return
        // value.
        AMPSSDK.init(context, AMPSInitConfig.Builder()
                .setAppId(config.appId)
                .setAppName(config.appName)
                .openDebugLog(AppUtils.isDebug())
                .setUserId(memberId())
                .setAMPSPrivacyConfig(object : AMPSPrivacyConfig() {
                    override fun isCanUseLocation(): Boolean {
                        return false
                    }

                    override fun isCanUseAppList(): Boolean {
                        return false
                    }

                    override fun isCanUseWriteExternal(): Boolean {
                        return false
                    }
                })
                .build(), object : IAMPSInitCallback {
            override fun successCallback() {
                callback.onSdkInitSuccess()
            }

            override fun failCallback(error: AMPSError?) {
                // A null error still reports failure, passing null for both the code and the
                // message.
                callback.onSdkInitFail(error?.code, error?.message)
            }
        })
    }
}
