/*
 * Callback contract for a receiver of message-list changes. It covers the initial list, single
 * inserts, updates and deletions, full refreshes, and clearing a role's unread count.
 */
package com.ixbevia.coslove.manager.chat.observer

import com.ixbevia.coslove.manager.db.bean.MessageNote

interface IMessageNoteReceive{

    /**
     * 初始化消息列表
     */
    fun initMsgList(list: List<MessageNote>)

    /**
     * 更新消息
     */
    fun updateMsgItem(msg: MessageNote)

    /**
     * 刷新所有列表
     */
    fun refreshAllMsg(requestHttp: Boolean)

    /**
     * 添加新消息
     */
    fun insertMsgItem(msg: MessageNote)

    /**
     * 删除消息item
     */
    fun deleteMsgItem(session: String?)

    /**
     * 清除角色的未读数
     */
    fun clearUnReadNum(role: String?)

}
