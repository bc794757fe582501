/*
 * Declares the storage contract for ChatMsgInfo chat messages. It covers inserting and updating
 * whole messages and reading them by session, row id or message id, including paged, offset-based
 * and Flow-based lists. It also provides per-field updates for image and voice paths, URLs, voice
 * text visibility, quote paths, read state and revoke state. Many calls identify a message by the
 * pair sessionId and msgId. The interface holds no state, so ordering and behaviour come from its
 * implementation.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow

interface ILiveChatDaoManager {

    fun insertReplace(chatNote: ChatMsgInfo)
    fun update(chatNote: ChatMsgInfo)
    fun getChatList(sessionId: String, limit: Int, time: Long): List<ChatMsgInfo>
    /**
     * Unlike getChatList, this result is nullable, so callers must handle null as well as an empty
     * list.
     */
    fun getAllChatList(sessionId: String): List<ChatMsgInfo>?
    fun getChatById(id: Long): ChatMsgInfo?
    fun getChatByMsgId(msgId: String?): ChatMsgInfo?
    fun getFirstChatNote(sessionId: String): ChatMsgInfo?
    fun clearAllMsgById(sessionId: String)
    fun getLastChatNote(sessionId: String): ChatMsgInfo?
    fun getLastNormalChatNote(sessionId: String): ChatMsgInfo?
    fun getUnReadNum(sessionId: String): Int
    fun getChatNoteAnywhereByOffset(sessionId: String, offset: Int): ChatMsgInfo?
    fun getChatListFlow(sessionId: String, limit: Int, offset: Int): Flow<List<ChatMsgInfo>>?
    fun deleteMsgByMsgId(sessionId: String, msgId: String)
    fun getVoiceOnlineUrl(sessionId: String, msgId: String): String?

    fun getChatNoteById(sessionId: String?, msgId: String?): ChatMsgInfo?
    fun updateImageOnlineUrl(sessionId: String, msgId: String, imageOnlineUrl: String)
    fun updateImageLocalPath(sessionId: String, msgId: String, localPath: String)
    fun updateVoiceOnlineUrl(sessionId: String, msgId: String, voiceOnlineUrl: String)
    fun updateVoiceLocalPath(sessionId: String, msgId: String, localPath: String)
    fun updateVoiceQuoteLocalPath(sessionId: String, msgId: String, quoteLocalPath: String)
    fun updateVoiceContentVisible(sessionId: String, msgId: String, contentShow: Int)
    fun updateVoiceContentAndVisible(sessionId: String, msgId: String, content: String, contentShow: Int)
    fun updateQuoteFilePath(sessionId: String, msgId: String, path: String)
    fun updateMsgStatus(chatNote: ChatMsgInfo)
    /**
     * The count result is nullable, so callers cannot rely on getting a number back.
     */
    fun updateMsgIsRead(sessionId: String, isRead: Boolean): Int?
    fun updateMsgIsRevoke(
        sessionId: String,
        msgId: String,
        msgIsRevoke: Int,
        revokeText: String,
        chatMsgType: Int = MsgType.CHAT_TYPE_TEXT.value
    )
    /**
     * If msgType is omitted, CHAT_TYPE_TEXT.value is used, just as chatMsgType defaults in
     * updateMsgIsRevoke above.
     */
    fun updateQuoteMsgIsRevoke(sessionId: String,msgId:String,isRevoke:Int,msgType:Int = MsgType.CHAT_TYPE_TEXT.value)
}
