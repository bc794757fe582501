/*
 * Registration callback for the share SDK that logs the outcome at info level under tag
 * "SdkInitManager"; on error, only the code and message are logged, not the exception.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.KLog
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback

/** 小红书分享 SDK 注册回调 */
class SdkInitManagerInitXhsShareClosure internal constructor() : XhsShareRegisterCallback {
    override fun onSuccess() {
        KLog.i("SdkInitManager", "小红书分享注册成功")
    }

    override fun onError(errorCode: Int, errorMessage: String?, e: java.lang.Exception?) {
        KLog.i("SdkInitManager", "小红书分享注册失败 code=$errorCode msg=$errorMessage")
    }
}
