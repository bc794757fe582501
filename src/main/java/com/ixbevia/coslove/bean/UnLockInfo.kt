/*
 * Records whether one image at a given position in a chat message is unlocked.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

data class UnLockInfo(
    //消息id
    var chatMsgId:String? = null,
    //图片url
    var imgUrl:String? = null,
    //解锁状态
    var status:Int = 0,
    //图片在消息中的位置
    var position:Int = 0,
    ) {
    /**
     * Returns fastjson's JSON text of all properties.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }

}
