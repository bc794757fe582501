/*
 * Starts one ad SDK from its AdvSdkConfig and reports success, or a failure code and message,
 * through the nested callback.
 */
package com.ixbevia.coslove.manager.ad.code

import android.content.Context

interface IAdvSdkInit {
    fun initAdvSdk(context: Context, config: AdvSdkConfig, callback: IAdvSdkInitCallback)
    interface IAdvSdkInitCallback{
        fun onSdkInitSuccess()
        fun onSdkInitFail(code: String?, msg: String?)
    }
}
