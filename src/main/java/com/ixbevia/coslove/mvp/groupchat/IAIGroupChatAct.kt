/*
 * Declares the session id and capsule-loading flag a group chat screen exposes.
 */
package com.ixbevia.coslove.mvp.groupchat

interface IAIGroupChatAct {

    /**
     * 群聊的所属会话
     * */
    val sessionId: String?

    /**
     * 标记是否等待子页面返回后加载当前groupId下的未读存储消息
     * */
    var needLoadCapsule: Boolean

}
