/*
 * Carries the inputs for a feed ad load (code id, user id, timeout, activity and AdvGlobalConfig)
 * plus optional callbacks that report errors, a load result string and the loaded TTFeedAd list;
 * every field starts as null or zero until set.
 */
package com.ixbevia.coslove.manager.ad.code

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFeedAd

class AdvFeedConfig {
    var codeId: String? = null
    var userId: String? = null
    var timeOutMillis: Long = 0

    var activity: Activity? = null

    var globalConfig: AdvGlobalConfig? = null

    /**
     * **error** 信息[advCode]、[error]、[sdkAdv]、[sdkInfo]
     */
    var onError: (((advCode: IFeedAdv, error: String, sdkAdv: String, sdkInfo: String) -> Unit))? = null

    /**
     * **adv load** 结果[advCode]、[result]
     */
    var onAdLoad: (((advCode: IFeedAdv, result: String) -> Unit))? = null

    /**
     * **adv on ad load** 结果[advCode]、[sdkAdv]、[result]
     */
    var onAdLoadSuccess: (((advCode: IFeedAdv, sdkAdv: String, result: List<TTFeedAd>) -> Unit))? = null
}
