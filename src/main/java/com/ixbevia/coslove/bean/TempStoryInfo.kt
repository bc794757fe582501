/*
 * Serializable story holder whose chat list starts as an empty ArrayList and cannot be null.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import java.io.Serializable

class TempStoryInfo : Serializable {
var theaterId:String?=null
    var storyChatListForMe: MutableList<ChatMsgInfo> = ArrayList()
    var role:String?=null
    var theaterTitle:String?=null
}
