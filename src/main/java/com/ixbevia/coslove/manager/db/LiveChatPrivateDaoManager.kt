/*
 * Connects the private-chat table to the chat layer. Every query goes through
 * PrivateChatRoomDb.dao(). Most reads convert each PrivateChatNote row to ChatMsgInfo with the
 * adapter resolved at construction, and writes convert back the other way. The targeted setters
 * pass the session and message ids straight to DAO calls and log the count they return. Beyond the
 * adapter, the class holds no cache or state, so each call reaches the database directly. The only
 * exception is getChatListFlow, which returns a Flow that converts on each emission.
 */
package com.ixbevia.coslove.manager.db

import android.util.Log
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapter
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapterResolver
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 私聊表操作
 * */

class LiveChatPrivateDaoManager  constructor(resolver: ChatRoomAdapterResolver) : ILiveChatDaoManager {

    /**
     * Resolved once per manager for PrivateChatNote. Every conversion in both directions in this
     * class, and in ChatListFlowCollector through manager.adapter, uses this instance.
     */
    val adapter: ChatRoomAdapter<Any> = resolver.resolve(PrivateChatNote::class.java)
    /**
     * Reads the current member id from the UserManager singleton on every call; nothing here
     * caches it.
     */
    fun getBelongUserId(): String {
        return UserManager.getInstance().memberId
    }
    override fun getChatByMsgId(msgId: String?): ChatMsgInfo?{
        // A null msgId returns null without touching the database, and a missing row also yields
        // null.
        val note = PrivateChatRoomDb.dao().getChatByMsgId(msgId ?: return null) ?: return null
        return adapter.toChatMsgInfo(note)
    }

    override fun getChatById(id: Long): ChatMsgInfo?{
        val note = PrivateChatRoomDb.dao().getChatById(id) ?: return null
        return adapter.toChatMsgInfo(note)
    }

    /**
     * limit and time are handed to the DAO query unchanged, and every returned row is converted.
     */
    override fun getChatList(sessionId: String, limit: Int, time: Long): List<ChatMsgInfo> {
        var dataList = mutableListOf<ChatMsgInfo>()
        PrivateChatRoomDb.dao()
            .getChatListByTime(chatId = sessionId, limit = limit, time = time).forEach{
                dataList.add(adapter.toChatMsgInfo(it))
            }
        // The DAO's order is reversed before returning, so rows [m3, m2, m1] come back as [m1, m2,
        // m3].
        return dataList.reversed()
    }

    override fun getAllChatList(sessionId: String): List<ChatMsgInfo> {
        var dataList = mutableListOf<ChatMsgInfo>()
        PrivateChatRoomDb.dao()
            .getAllChatList(chatId = sessionId).forEach{
                dataList.add(adapter.toChatMsgInfo(it))
            }
        // Same reversal as getChatList, but over the whole session with no limit, so cost grows
        // with the session's history.
        return dataList.reversed()
    }

    override fun getChatListFlow(sessionId: String, limit: Int, offset: Int): Flow<List<ChatMsgInfo>>? {
        // A null Flow from the DAO propagates as null. Otherwise each emitted list is converted
        // element by element, and distinctUntilChanged drops any list equal to the one just
        // emitted, so a re-query yielding equal messages does not re-notify collectors.
        return PrivateChatRoomDb.dao().getChatListFlow(chatId = sessionId, limit = limit, offset = offset)?.map {
            it.map { note ->
                adapter.toChatMsgInfo(note)
            }
        }?.distinctUntilChanged()
    }

    override fun getChatNoteById(sessionId: String?, msgId: String?): ChatMsgInfo? {
        // Null or empty ids short-circuit to null inside getPrivateChatNote before any query runs.
        val note = getPrivateChatNote(sessionId, msgId) ?: return null
        return adapter.toChatMsgInfo(note)
    }

    override fun getLastChatNote(sessionId: String): ChatMsgInfo? {
        val note = PrivateChatRoomDb.dao().getLastChatNote(chatId = sessionId) ?: return null
        return adapter.toChatMsgInfo(note)
    }

    override fun getFirstChatNote(sessionId: String): ChatMsgInfo? {
        val note = PrivateChatRoomDb.dao().getFirstChatNote(chatId = sessionId) ?: return null
        return adapter.toChatMsgInfo(note)
    }

    /**
     * Returns the raw column value with no adapter conversion.
     */
    override fun getVoiceOnlineUrl(sessionId: String, msgId: String): String? {
        return PrivateChatRoomDb.dao().getVoiceOnlineUrl(chatId = sessionId, msgId = msgId)
    }
    override fun getLastNormalChatNote(sessionId: String): ChatMsgInfo? {
        val note = PrivateChatRoomDb.dao().getLastNormalChatNote(chatId = sessionId) ?: return null
        return adapter.toChatMsgInfo(note)
    }
    /**
     * The offset goes to the DAO as is; when the DAO finds no row the result is null.
     */
    override fun getChatNoteAnywhereByOffset(sessionId: String, offset: Int): ChatMsgInfo? {
        val note = PrivateChatRoomDb.dao().getChatNoteAnywhereByOffset(chatId = sessionId, offset = offset) ?: return null
        return adapter.toChatMsgInfo(note)
    }
    override fun getUnReadNum(sessionId: String): Int{
        return PrivateChatRoomDb.dao().getUnReadNum(chatId = sessionId)
    }
    /**
     * Upsert keyed by chatId and chatMsgId. If the adapter yields anything other than a
     * PrivateChatNote, nothing is written.
     */
    override fun insertReplace(chatNote: ChatMsgInfo) {
        val note = adapter.fromChatMsgInfo(chatNote)
        if (note is PrivateChatNote) {
            val result = PrivateChatRoomDb.dao()
                .getPrivateChatNote(chatId = note.chatId ?: "", msgId = note.chatMsgId ?: "")
            if (result == null) {
                PrivateChatRoomDb.dao().insert(note)
                Log.i(TAG, "insertReplace insert - _ -")
            } else {
                // 如果是撤回消息，则不考虑其他因素，直接覆盖隐藏
                val rs = if (note.isRevoke == 1) result.apply { this.isRevoke = 1 } else result.copy(note)
                Log.i(TAG, "result.chatMsgType=${getMsgTypeStr(rs.chatMsgType)} isRevoke=${rs.isRevoke} time=${rs.timestamp}")
                // In the revoke case, rs is the fetched row itself with only isRevoke set to 1, so
                // no other incoming field reaches the database. Otherwise rs is whatever
                // result.copy(note) builds from the stored and incoming notes.
                val line = PrivateChatRoomDb.dao().update(rs)
                Log.i(TAG, "insertReplace update line = $line")
            }
        }
    }

    fun getPrivateChatNotesByMsgIds(chatId: String, msgIds: List<String>): List<ChatMsgInfo> {
        val result = PrivateChatRoomDb.dao()
            .getPrivateChatNotesByMsgIds(chatId, msgIds)
        // Both a null and an empty DAO result become an empty list, so callers never receive null.
        return if (result.isNullOrEmpty()) emptyList() else result.map { adapter.toChatMsgInfo(it) }
    }

    /**
     * Unlike insertReplace, this neither looks up the existing row nor falls back to insert. A
     * non-PrivateChatNote from the adapter is silently ignored.
     */
    override fun update(chatNote: ChatMsgInfo){
        adapter.fromChatMsgInfo(chatNote).let {
            if (it is PrivateChatNote) PrivateChatRoomDb.dao().update(it)
        }
    }

    override fun updateMsgStatus(chatNote: ChatMsgInfo){
        // Null session or message ids become empty strings, and only the state field of chatNote
        // is written.
        val line = PrivateChatRoomDb.dao().updateMsgStatus(chatId = chatNote.chatSessionId ?: "", msgId = chatNote.chatMsgId ?: "", state = chatNote.state)
        Log.i(TAG, "updateMsgStatus line = $line")
    }

    /**
     * Like the setters below it, this changes one message picked by session and message id and
     * only logs the DAO's returned count. Nothing is thrown or returned when that count is 0.
     */
    override fun updateImageOnlineUrl(sessionId: String, msgId: String, url: String){
        val line = PrivateChatRoomDb.dao().updateImageOnlineUrl(chatId = sessionId, msgId = msgId, url = url)
        Log.i(TAG, "updateImageOnlineUrl line = $line")
    }

    override fun updateVoiceOnlineUrl(sessionId: String, msgId: String, url: String){
        val line = PrivateChatRoomDb.dao().updateVoiceOnlineUrl(chatId = sessionId, msgId = msgId, url = url)
        Log.i(TAG, "updateVoiceOnlineUrl line = $line")
    }

    override fun updateVoiceLocalPath(sessionId: String, msgId: String, path: String){
        val line = PrivateChatRoomDb.dao().updateVoiceLocalPath(chatId = sessionId, msgId = msgId, path = path)
        Log.i(TAG, "updateVoiceLocalPath line = $line")
    }

    override fun updateVoiceQuoteLocalPath(sessionId: String, msgId: String, path: String){
        val line = PrivateChatRoomDb.dao().updateVoiceQuoteLocalPath(chatId = sessionId, msgId = msgId, path = path)
        Log.i(TAG, "updateVoiceQuoteLocalPath line = $line")
    }

    override fun updateImageLocalPath(sessionId: String, msgId: String, path: String){
        val line = PrivateChatRoomDb.dao().updateImageLocalPath(chatId = sessionId, msgId = msgId, path = path)
        Log.i(TAG, "updateImageLocalPath line = $line")
    }

    override fun updateQuoteFilePath(sessionId: String, msgId: String, path: String){
        val line = PrivateChatRoomDb.dao().updateQuoteFilePath(chatId = sessionId, msgId = msgId, path = path)
        Log.i(TAG, "updateQuoteFilePath line = $line")
    }

    /**
     * Sets content and visibility together in one DAO call, while updateVoiceContentVisible below
     * changes visibility alone.
     */
    override fun updateVoiceContentAndVisible(sessionId: String, msgId: String, content: String, visible: Int){
        val line = PrivateChatRoomDb.dao().updateVoiceContentAndVisible(chatId = sessionId, msgId = msgId, content = content, visible = visible)
        Log.i(TAG, "updateVoiceContentAndVisible line = $line")
    }

    override fun updateVoiceContentVisible(sessionId: String, msgId: String, visible: Int){
        val line = PrivateChatRoomDb.dao().updateVoiceContentVisible(chatId = sessionId, msgId = msgId, visible = visible)
        Log.i(TAG, "updateVoiceContentVisible line = $line")
    }

    /**
     * If either id is null or empty, this returns null without a query; getChatNoteById relies on
     * that guard.
     */
    fun getPrivateChatNote(chatId: String?, msgId: String?): PrivateChatNote? {
        return if (chatId.isNullOrEmpty() || msgId.isNullOrEmpty()) null else PrivateChatRoomDb.dao().getPrivateChatNote(
            chatId = chatId,
            msgId = msgId
        )
    }

    /**
     * Writes the revoke flag, the revoke text and the new message type in one call.
     * updateQuoteMsgIsRevoke below takes no revoke text.
     */
    override fun updateMsgIsRevoke(sessionId: String, msgId: String, isRevoke: Int, revokeMsg: String, chatMsgType: Int){
        val line = PrivateChatRoomDb.dao().updateMsgIsRevoke(chatId = sessionId, msgId = msgId, isRevoke = isRevoke, revokeMsg = revokeMsg, chatMsgType = chatMsgType)
        Log.i(TAG, "updateMsgIsRevoke line = $line")
    }

    override fun updateQuoteMsgIsRevoke(sessionId: String, msgId: String, isRevoke: Int, chatMsgType: Int){
        val line = PrivateChatRoomDb.dao().updateQuoteMsgIsRevoke(chatId = sessionId, msgId = msgId, isRevoke = isRevoke, chatMsgType = chatMsgType)
        Log.i(TAG, "updateQuoteMsgIsRevoke line = $line")
    }

    /**
     * The only updater here that hands the DAO's count back to the caller as well as logging it.
     */
    override fun updateMsgIsRead(sessionId: String, isRead: Boolean): Int? {
        val line = PrivateChatRoomDb.dao().updateMsgIsRead(chatId = sessionId, isRead = isRead)
        Log.i(TAG, "updateMsgIsRead line = $line")
        return line
    }

    override fun deleteMsgByMsgId(sessionId: String, msgId: String) {
        val line = PrivateChatRoomDb.dao().deleteMsgByMsgId(chatId = sessionId, msgId = msgId)
        Log.i(TAG, "deleteMsgByMsgId line = $line")
    }

    /**
     * Unlike the other writers, this keeps no DAO result and logs the session id instead of a
     * count.
     */
    override fun clearAllMsgById(sessionId: String){
        PrivateChatRoomDb.dao().clearAllMsgByChatId(chatId = sessionId)
        Log.i(TAG, "clearAllMsgByGroupId chatId = $sessionId")
    }

    /**
     * Returns raw PrivateChatNote rows rather than ChatMsgInfo and passes the fixed arguments 100
     * and 0 to the DAO. The log line prints the whole list, so its length grows with the result.
     */
    fun getValidToFeedLoveGuide(sessionId: String): List<PrivateChatNote>? {
        val dataList = PrivateChatRoomDb.dao().getValidToFeedLoveGuide(sessionId, 100, 0)
        Log.i(TAG, "获取喂入恋爱军师的有效数据 chatId = $sessionId==>(${dataList?.size}),$dataList")
        return dataList
    }

    companion object {
        private const val TAG = "ChatMsgOptByPrivate"
    }
}
