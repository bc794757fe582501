/*
 * Wraps aiChat DAO queries for the message center, whose messages are selected by passing the role
 * string notify in both role arguments. Lookups by message id also pass the current member id and
 * return nothing for a null or empty id.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.config.LogUtils

/**
 * 类描述:查询消息中心控制
 */
object ChatNoteDaoPack {


    /**
     * Converts a 1-based page number into a row offset: pageNum 3 with pageSize 20 gives offset
     * 40, while pageNum 0 or 1 gives 0.
     */
    fun getMsgCenterList(belongUserId: String, pageNum: Long, pageSize: Long): List<ChatMsgInfo>? {
        LogUtils.i("请求的页数：${pageNum},${pageSize}")
        val role = "notify"
        return RoomManager.aiChat()
            .getMsgCenterList(role,role,
                if (pageNum - 1 < 0) {
                    0
                } else {
                    (pageNum - 1) * pageSize
                }, pageSize
            )

    }

    fun updateMsgCenterAll(chatNoteList: List<ChatMsgInfo>) {
        RoomManager.aiChat().updateAll(chatNoteList)
    }


    fun findAllUnreadMsgFromMsgCenter(belongUserId: String): List<ChatMsgInfo>? {
        val role = "notify"
        return RoomManager.aiChat().findAllUnreadMsgFromMsgCenter(role,role,false)
    }


    /**
     * True only when the same lookup used by findMsgInMsgCenter finds a row.
     */
    fun checkIfExistInMsgCenter(chatMsgId: String?): Boolean {
        if (chatMsgId.isNullOrEmpty()) return false
        val userId = UserManager.getInstance().memberId
        return RoomManager.aiChat().getChatNodeByMsgIdAndRole("notify","notify",userId,chatMsgId)!=null
    }

    fun findMsgInMsgCenter(chatMsgId: String?):ChatMsgInfo? {
        if (chatMsgId.isNullOrEmpty()) return null
        val userId = UserManager.getInstance().memberId
        return RoomManager.aiChat().getChatNodeByMsgIdAndRole("notify","notify",userId,chatMsgId)
    }




}
