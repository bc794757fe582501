/*
 * Logs an ad SDK's failed initialization at info level under tag "Adv", with the SDK tag plus the
 * nullable code and message.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.manager.ad.code.EasyAdvInstall
import com.ixbevia.coslove.utils.KLog

/** 广告 SDK 初始化失败日志 */
internal object SdkInitManagerInitAdvClosure4 : (EasyAdvInstall, String, String?, String?) -> Unit {
    override fun invoke(
        easyAdvInstall: EasyAdvInstall,
        sdkTag: String,
        code: String?,
        msg: String?
    ) {
        KLog.i("Adv", "广告 $sdkTag 初始化失败 code=$code msg=$msg")
    }
}
