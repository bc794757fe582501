/*
 * Reads and writes the per-role session row (MessageNote) in CosLoveRoomDb's message table and
 * clears local chat history in the group and private chat databases. getMessageNote can create
 * that row on demand, and saveMessageNote updates it or inserts it. The two delete methods clear
 * the chat database first and then reset the matching entry in the message table. clearUnReadMsg
 * zeroes the unread count on that entry and marks the private chat's messages read.
 */
package com.ixbevia.coslove.manager.db

import android.text.TextUtils
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.utils.KLog

/**
 * 同城交友（单聊、群聊）会话设置用到的数据库操作，全部是阻塞调用，需在 IO 线程执行。
 */
object DbManager {
    private const val TAG = "DbManager"

    /**
     * 获取会话信息。数据库中不存在且 isSave 为 1 时，用 userInfo 新建一条会话并返回存储后的数据，
     * 否则返回查询结果（可能为 null）。
     */
    fun getMessageNote(role: String, isSave: Int, userInfo: CharacterInfo? = null): MessageNote? {
        val msgDao = CosLoveRoomDb.msgDao()
        val messageNote = msgDao.getMessageNote(role)
        // An existing row is returned unchanged. When no row exists and isSave is anything but 1
        // (for example 0), null is returned and nothing is written.
        if (messageNote != null || isSave != 1) {
            return messageNote
        }
        KLog.i(TAG, "MessageNote是空的，新建一条空数据保存设置")
        // Nickname and avatar are copied only when non-empty, so a null userInfo leaves them at
        // the class defaults, and chatMemberId then becomes null.
        val note = MessageNote().apply {
            this.role = role
            belongUserId = UserManager.getInstance().memberId
            if (!TextUtils.isEmpty(userInfo?.nickname)) nickname = userInfo?.nickname
            if (!TextUtils.isEmpty(userInfo?.avatar)) avatarUrl = userInfo?.avatar
            chatMsgType = 0
            timestamp = 0
            content = ""
            state = 3
            notDisturb = 0
            liveChat = 1
            liveChatType = 0
            chatMemberId = userInfo?.sessionId
        }
        msgDao.insert(note)
        // The row is read back by role instead of returning note, so the caller gets what the
        // database actually stored, including any id it assigned.
        return msgDao.getMessageNote(role)
    }

    /**
     * 保存会话设置（置顶、免打扰等）。已存储的会话按 id 更新，未存储的新插入一条。
     */
    fun saveMessageNote(messageNote: MessageNote) {
        val msgDao = CosLoveRoomDb.msgDao()
        // A null id goes straight to insertReplace. Otherwise update is tried first, and
        // insertReplace runs only when update changed 0 rows, for example when that id is no
        // longer in the table.
        if (messageNote.id == null || msgDao.update(messageNote) == 0) {
            msgDao.insertReplace(messageNote)
        }
    }

    /**
     * 删除群聊的本地消息，并清空会话列表中该群的最后一条消息。返回删除的消息条数。
     */
    fun deleteGroupMsg(groupId: String): Int {
        val dao = GroupChatRoomDb.dao()
        // The count is taken from a read before clearing, because afterwards the list is empty. It
        // is the number of rows read, not a count reported by the delete.
        val count = dao.getChatListOriginal(groupId = groupId).size
        dao.clearAllMsgByGroupId(groupId = groupId)
        // The session entry is keyed by the same groupId, so its last-message fields are reset to
        // match the now-empty chat.
        CosLoveRoomDb.msgDao().updateWhenClearMsg(groupId)
        KLog.i(TAG, "deleteGroupMsg groupId = $groupId, count = $count")
        return count
    }

    /**
     * 删除单聊的本地消息，并清空会话列表中该会话的最后一条消息。返回删除的消息条数。
     */
    fun deleteMessageByAccount(chatId: String): Int {
        val dao = PrivateChatRoomDb.dao()
        val count = dao.getChatListOriginal(chatId = chatId).size
        dao.clearAllMsgByChatId(chatId = chatId)
        CosLoveRoomDb.msgDao().updateWhenClearMsg(chatId)
        KLog.i(TAG, "deleteMessageByAccount chatId = $chatId, count = $count")
        return count
    }

    /**
     * 清除会话的未读数，并把该单聊的消息都标记为已读。
     */
    fun clearUnReadMsg(role: String) {
        // Both steps key on role. The second treats role as the private chatId, so group messages
        // are not marked read here.
        CosLoveRoomDb.msgDao().updateMsgNum(role, 0)
        PrivateChatRoomDb.dao().updateMsgIsRead(chatId = role, isRead = true)
    }
}
