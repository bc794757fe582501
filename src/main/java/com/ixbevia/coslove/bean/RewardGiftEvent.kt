/*
 * Carries a nullable list of received room gifts as a single event object.
 */
package com.ixbevia.coslove.bean

data class RewardGiftEvent(
    var giftList: List<RoomGiftReceivedBean>? = null
)
