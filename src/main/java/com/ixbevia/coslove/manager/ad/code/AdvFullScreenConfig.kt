package com.ixbevia.coslove.manager.ad.code

import android.app.Activity

/**
 * Settings and callbacks for one full-screen video request. Fields start unset or zero, and each
 * callback may stay null.
 */
class AdvFullScreenConfig {
    var codeId: String? = null
    var userId: String? = null
    /**
     * Defaults to 0 when not set.
     */
    var timeOutMillis: Long = 0

    var activity: Activity? = null

    var globalConfig: AdvGlobalConfig? = null

    /**
     * **error** 信息[advCode]、[error]、[sdkAdv]、[sdkInfo]
     */
    var onError: (((advCode: IFullScreenVideoAdv, error: String, sdkAdv: String, sdkInfo: String) -> Unit))? = null

    /**
     * **time out**
     */
    var onTimeOut: (((advCode: IFullScreenVideoAdv, data: String) -> Unit))? = null

    /**
     * **full screen video ad load** 结果[advCode]、[result]
     */
    var onAdLoad: (((advCode: IFullScreenVideoAdv, result: String) -> Unit))? = null

    /**
     * **full screen video ad show**
     */
    var onAdShow: (((advCode: IFullScreenVideoAdv, data: String) -> Unit))? = null

    /**
     * **full screen video ad click**
     */
    var onAdClicked: (((advCode: IFullScreenVideoAdv, data: String) -> Unit))? = null

    /**
     * **full screen video ad close** 结果[advCode]、[data]、[sdkData1]、[sdkData2]
     */
    var onAdClose: (((advCode: IFullScreenVideoAdv, data: String, sdkData1: Long, sdkData2: Boolean) -> Unit))? = null

    /**
     * **full screen video ad play complete** 结果[advCode]、[data1]、[data2]、[data3]
     */
    var onVideoComplete: (((advCode: IFullScreenVideoAdv, data1: String, data2: Long, data3: Boolean) -> Unit))? = null

    /**
     * **full screen video ad skipped**
     */
    var onAdSkip: (((advCode: IFullScreenVideoAdv, data: String) -> Unit))? = null

}
