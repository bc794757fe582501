/*
 * Records one room gift: room id, icon, name, sender, receiver, gift and its count.
 */
package com.ixbevia.coslove.bean

data class RoomGiftReceivedBean(
    var rid:Long=0,
    var icon:String?=null,
    var roomName:String?=null,
    var sender: SimpleUser? = null,
    var receiver: SimpleUser? = null,
    var giftBean: RewardGiftBean? = null,
    var giftNum: Int = 0
)
