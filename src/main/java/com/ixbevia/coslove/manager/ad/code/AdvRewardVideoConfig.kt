package com.ixbevia.coslove.manager.ad.code

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Settings and callbacks for one reward video request. Unlike the other configs it needs a
 * FragmentActivity.
 */
class AdvRewardVideoConfig {
    var codeId: String? = null
    var timeOutMillis: Long = 0

    var activity: FragmentActivity? = null

    var globalConfig: AdvGlobalConfig? = null

    /**
     * Defaults to 1 when not set.
     */
    var orientation: Int = 1

    /**
     * Defaults to 1, so one ad is asked for unless set.
     */
    var adCount: Int = 1

    var userId: String? = null

    /**
     * Starts as an empty map rather than null, so entries can be added without a null check.
     */
    var extraMap: HashMap<String, String> = HashMap()

    /**
     * **error** 信息[advCode]、[error]、[sdkAdv]、[sdkInfo]
     */
    var onError: (((advCode: IRewardVideoAdv, error: String, sdkAdv: String, sdkInfo: String) -> Unit))? = null

    /**
     * **time out**
     */
    var onTimeOut: (((advCode: IRewardVideoAdv, data: String) -> Unit))? = null

    /**
     * **reward video ad load** 结果[advCode]、[result]
     */
    var onAdLoad: (((advCode: IRewardVideoAdv, result: String) -> Unit))? = null

    /**
     * **reward video ad click**
     */
    var onAdClicked: (((advCode: IRewardVideoAdv, data: String) -> Unit))? = null

    /**
     * **reward video ad close** 结果[advCode]、[data]、[sdkData1]、[sdkData2]
     */
    var onAdClose: (((advCode: IRewardVideoAdv, data: String, sdkData1: Long, sdkData2: Boolean) -> Unit))? = null

    /**
     * **reward video ad play complete** 结果[advCode]、[data1]、[data2]、[data3]
     */
    var onVideoComplete: (((advCode: IRewardVideoAdv, data1: String, data2: Long, data3: Boolean) -> Unit))? = null

    /**
     * **reward video ad show**
     */
    var onAdShow: (((advCode: IRewardVideoAdv, data: String) -> Unit))? = null

    /**
     * **reward video ad skipped**
     */
    var onAdSkip: (((advCode: IRewardVideoAdv, data: String) -> Unit))? = null

    /**
     * **reward video ad arrived**
     */
    var onRewardArrived: (((advCode: IRewardVideoAdv, rewardName: String, rewardVerify: Boolean, rewardAmount: Int, rewardData: Bundle?) -> Unit))? = null
}
