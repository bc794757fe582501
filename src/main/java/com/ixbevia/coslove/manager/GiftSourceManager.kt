/*
 * Shared map from a string key to reward gift lists.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.RewardGiftBean

object GiftSourceManager {
    /** 礼物列表 */
    val giftList = hashMapOf<String, List<RewardGiftBean>>()
}
