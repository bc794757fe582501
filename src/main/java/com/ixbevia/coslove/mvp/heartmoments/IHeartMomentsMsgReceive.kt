/*
 * Callback contract for an object that receives HeartMoments messages. Through it the object
 * updates, inserts or refreshes entries in the message list and replaces the chat bar text.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.HeartMomentsMsg

interface IHeartMomentsMsgReceive {
    // 更新
    fun updateMsg(msg: HeartMomentsMsg)

    // 新增输入中消息
    fun insertInputIngMsg(msg:HeartMomentsMsg)

    // 刷新
    fun refreshMsgList(sessionId:String)

    // 增加回复
    fun insertElseMsg(msg:HeartMomentsMsg)

    // 自己发的
    fun insertSelfMsg(msg:HeartMomentsMsg)

    // 替换聊天栏消息
    fun replaceChatBarMsg(msg:String)

    // 添加旁白信息
    fun insertNarrationMsg(msg: HeartMomentsMsg)
}
