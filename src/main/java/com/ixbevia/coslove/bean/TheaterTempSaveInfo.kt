/*
 * Theater save state: a current conversation that is null until set, and a music flag that starts
 * false.
 */
package com.ixbevia.coslove.bean

/*
* 剧场用户保存信息
* */
class TheaterTempSaveInfo {

    var curConversation:ConversationBean?=null

    var isPlayingBgMusic=false
}
