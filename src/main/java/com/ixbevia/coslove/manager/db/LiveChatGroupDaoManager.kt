/*
 * Adapts the live-group chat store returned by liveGroup() to ILiveChatDaoManager, turning stored
 * GroupChatNote rows into ChatMsgInfo and back through a single ChatRoomAdapter. Reads pass
 * sessionId to the store as the group id and map each note through adapter.toChatMsgInfo. Writes
 * convert with fromChatMsgInfo and act only when the result is a GroupChatNote. Targeted updates
 * hand ids and values straight to the store and log the row count it returns. The only state the
 * class holds is the adapter, which every conversion shares.
 */
package com.ixbevia.coslove.manager.db

import android.util.Log
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapter
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapterResolver
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.GroupChatNote
import com.ixbevia.coslove.manager.db.code.liveGroup
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LiveChatGroupDaoManager(resolver: ChatRoomAdapterResolver) : ILiveChatDaoManager {

    companion object {
        /**
         * Log tag used by every write method in this class.
         */
        private const val TAG = "ChatMsgOptByGroup"
    }

    /**
     * Resolved once at construction for GroupChatNote, then cast unchecked to ChatRoomAdapter<Any>
     * so it accepts the store's note objects in both directions.
     */
    val adapter = resolver.resolve(GroupChatNote::class.java)
            as ChatRoomAdapter<Any>

    /**
     * Reads the current member id on each call instead of caching it.
     */
    fun getBelongUserId() = UserManager.getInstance().memberId

    override fun getChatByMsgId(msgId: String?): ChatMsgInfo? {
        // A null msgId or a missing note both leave the method early with null, so the adapter is
        // never handed null.
        return adapter.toChatMsgInfo(liveGroup().getChatByMsgId(msgId ?: return null) ?: return null)
    }

    override fun getChatById(id: Long): ChatMsgInfo? {
        return adapter.toChatMsgInfo(liveGroup().getChatById(id) ?: return null)
    }

    /**
     * Converts notes in the order the store returns them, then flips that order.
     */
    override fun getChatList(sessionId: String, limit: Int, time: Long): List<ChatMsgInfo> {
        val chatIMNote = mutableListOf<ChatMsgInfo>()
        liveGroup().getChatListByTime(groupId = sessionId, limit = limit, time = time)
                .forEach { chatIMNote.add(adapter.toChatMsgInfo(it)) }
        // For example, a store result of [c, b, a] is returned as [a, b, c].
        return chatIMNote.reversed()
    }

    /**
     * Applies the same reversal to every note in the group. With no notes it returns an empty
     * list, never null.
     */
    override fun getAllChatList(sessionId: String): List<ChatMsgInfo>? {
        val list = mutableListOf<ChatMsgInfo>()
        liveGroup().getAllChatList(groupId = sessionId)
                .forEach { list.add(adapter.toChatMsgInfo(it)) }
        return list.reversed()
    }

    /**
     * Returns null if the store gives no flow. Otherwise each emitted list is converted, and the
     * explicit GroupChatNote cast throws if another type appears. Unlike getChatList, no reversal
     * happens here. distinctUntilChanged skips an emission equal to the previous converted list.
     */
    override fun getChatListFlow(
        sessionId: String,
        limit: Int,
        offset: Int
    ): Flow<List<ChatMsgInfo>>? = liveGroup().getChatListFlow(
        groupId = sessionId, limit = limit, offset = offset
    )?.map { list ->
        mutableListOf<ChatMsgInfo>().also { dst ->
            list.forEach { dst.add(adapter.toChatMsgInfo(it as GroupChatNote)) }
        }
    }?.let { LiveChatGroupDaoManagerGetChatListFlowInlinedMapClosure2(it) }
        ?.distinctUntilChanged()

    /**
     * Null or empty ids give null through getGroupChatNote without querying the store.
     */
    override fun getChatNoteById(sessionId: String?, msgId: String?): ChatMsgInfo? {
        return getGroupChatNote(sessionId, msgId)?.let { adapter.toChatMsgInfo(it) }
    }

    override fun getLastChatNote(sessionId: String): ChatMsgInfo? {
        return liveGroup().getLastChatNote(groupId = sessionId)
            ?.let { adapter.toChatMsgInfo(it) }
    }

    override fun getFirstChatNote(sessionId: String): ChatMsgInfo? {
        return liveGroup().getFirstChatNote(groupId = sessionId)
            ?.let { adapter.toChatMsgInfo(it) }
    }

    override fun getVoiceOnlineUrl(sessionId: String, msgId: String): String? {
        return liveGroup().getVoiceOnlineUrl(groupId = sessionId, msgId = msgId)
    }

    override fun getLastNormalChatNote(sessionId: String): ChatMsgInfo? {
        return liveGroup().getLastNormalChatNote(groupId = sessionId)
            ?.let { adapter.toChatMsgInfo(it) }
    }

    override fun getChatNoteAnywhereByOffset(
        sessionId: String,
        offset: Int
    ): ChatMsgInfo? = liveGroup().getChatNoteAnywhereByOffset(
        groupId = sessionId, offset = offset
    )?.let { adapter.toChatMsgInfo(it) }

    override fun getUnReadNum(sessionId: String): Int {
        return liveGroup().getUnReadNum(groupId = sessionId)
    }

    /**
     * isNullOrEmpty smart-casts both ids to non-null String for the store call below.
     */
    fun getGroupChatNote(groupId: String?, msgId: String?): GroupChatNote? {
        if (groupId.isNullOrEmpty() || msgId.isNullOrEmpty()) return null
        return liveGroup().getGroupChatNote(groupId = groupId, msgId = msgId)
    }

    /**
     * Keeps the store's order with no reversal. An empty store result returns early as an empty
     * list.
     */
    fun getGroupChatNotesByMsgIds(groupId: String, msgIds: List<String>): List<ChatMsgInfo> {
        val notes = liveGroup().getGroupChatNotesByMsgIds(groupId, msgIds)
                .takeIf { it.isNotEmpty() }
                ?: return emptyList()
        return notes.map { adapter.toChatMsgInfo(it) }
    }

    /**
     * Works as an upsert keyed by group id and message id, where a null id becomes an empty string
     * for the lookup. A conversion that is not a GroupChatNote is dropped without a log.
     */
    override fun insertReplace(chatNote: ChatMsgInfo) {
        val chatIMNote = adapter.fromChatMsgInfo(chatNote)
        if (chatIMNote is GroupChatNote) {
            val groupChatNote = liveGroup().getGroupChatNote(
                groupId = chatIMNote.groupId ?: "",
                msgId = chatIMNote.chatMsgId ?: ""
            )
            // No stored row: the converted note is inserted as it is, so isDelete is not reset on
            // this path.
            if (groupChatNote == null) {
                liveGroup().insert(chatIMNote)
                Log.i(TAG, "insertReplace insert = $chatIMNote")
            } else {
                // An incoming revoke (isRevoke == 1) only sets the flag on the stored note and
                // keeps its other fields. Any other value stores the result of
                // groupChatNote.copy(chatIMNote).
                val result =
                    if (chatIMNote.isRevoke == 1) groupChatNote.apply { isRevoke = 1 }
                    else groupChatNote.copy(chatIMNote)
                // Runs on both branches, so an existing row is always written back with isDelete =
                // 0.
                result.isDelete = 0
                Log.i(TAG, "result.chatMsgType=${getMsgTypeStr(result.chatMsgType)} isRevoke=${result.isRevoke}")
                val line = liveGroup().update(result)
                Log.i(TAG, "insertReplace update line = $line")
            }
        }
    }

    /**
     * Writes the converted note without first checking that a row exists. The store may return a
     * null count, and that is only logged.
     */
    override fun update(chatNote: ChatMsgInfo) {
        val chatIMNote = adapter.fromChatMsgInfo(chatNote)
        if (chatIMNote is GroupChatNote) {
            val line: Int? = liveGroup().update(chatIMNote)
            Log.i(TAG, "update line = $line")
        }
    }

    /**
     * Takes its ids from the ChatMsgInfo itself and passes an empty string where either is null.
     */
    override fun updateMsgStatus(chatNote: ChatMsgInfo) {
        val line = liveGroup().updateMsgStatus(
            groupId = chatNote.chatSessionId ?: "",
            msgId = chatNote.chatMsgId ?: "", state = chatNote.state
        )
        Log.i(TAG, "updateMsgStatus line = $line")
    }

    override fun updateImageOnlineUrl(sessionId: String, msgId: String, url: String) {
        val line = liveGroup().updateImageOnlineUrl(
            groupId = sessionId, msgId = msgId, url = url
        )
        Log.i(TAG, "updateImageOnlineUrl line = $line")
    }

    override fun updateVoiceOnlineUrl(sessionId: String, msgId: String, url: String) {
        val line = liveGroup().updateVoiceOnlineUrl(
            groupId = sessionId, msgId = msgId, url = url
        )
        Log.i(TAG, "updateVoiceOnlineUrl line = $line")
    }

    override fun updateVoiceLocalPath(sessionId: String, msgId: String, path: String) {
        val line = liveGroup().updateVoiceLocalPath(
            groupId = sessionId, msgId = msgId, path = path
        )
        Log.i(TAG, "updateVoiceLocalPath line = $line")
    }

    override fun updateVoiceQuoteLocalPath(sessionId: String, msgId: String, path: String) {
        val line = liveGroup().updateVoiceQuoteLocalPath(
            groupId = sessionId, msgId = msgId, path = path
        )
        Log.i(TAG, "updateVoiceQuoteLocalPath line = $line")
    }

    override fun updateImageLocalPath(sessionId: String, msgId: String, path: String) {
        val line = liveGroup().updateImageLocalPath(
            groupId = sessionId, msgId = msgId, path = path
        )
        Log.i(TAG, "updateImageLocalPath line = $line")
    }

    override fun updateQuoteFilePath(sessionId: String, msgId: String, path: String) {
        val line = liveGroup().updateQuoteFilePath(
            groupId = sessionId, msgId = msgId, path = path
        )
        Log.i(TAG, "updateQuoteFilePath line = $line")
    }

    override fun updateVoiceContentAndVisible(
        sessionId: String,
        msgId: String,
        content: String,
        visible: Int
    ) {
        val line = liveGroup().updateVoiceContentAndVisible(
            groupId = sessionId, msgId = msgId, content = content, visible = visible
        )
        Log.i(TAG, "updateVoiceContentAndVisible line = $line")
    }

    override fun updateVoiceContentVisible(
        sessionId: String,
        msgId: String,
        visible: Int
    ) {
        val line = liveGroup().updateVoiceContentVisible(
            groupId = sessionId, msgId = msgId, visible = visible
        )
        Log.i(TAG, "updateVoiceContentVisible line = $line")
    }

    /**
     * Not part of the interface. It passes no group id, so the store call is keyed by memberId
     * alone.
     */
    fun updateAvatarAndNickname(memberId: String, avatar: String, nickname: String) {
        val line = liveGroup().updateAvatarAndNickname(
            memberId = memberId, avatar = avatar, nickname = nickname
        )
        Log.i(TAG, "updateAvatarAndNickname line = $line")
    }

    /**
     * Sends the new revoke flag, revoke text and message type to the store in a single call for
     * one message.
     */
    override fun updateMsgIsRevoke(
        sessionId: String,
        msgId: String,
        isRevoke: Int,
        revokeMsg: String,
        chatMsgType: Int
    ) {
        val line = liveGroup().updateMsgIsRevoke(
            groupId = sessionId, msgId = msgId, isRevoke = isRevoke,
            revokeMsg = revokeMsg, chatMsgType = chatMsgType
        )
        Log.i(TAG, "updateMsgIsRevoke line = $line")
    }

    override fun updateQuoteMsgIsRevoke(
        sessionId: String,
        msgId: String,
        isRevoke: Int,
        chatMsgType: Int
    ) {
        val line = liveGroup().updateQuoteMsgIsRevoke(
            groupId = sessionId, msgId = msgId, isRevoke = isRevoke, chatMsgType = chatMsgType
        )
        Log.i(TAG, "updateQuoteMsgIsRevoke line = $line")
    }

    /**
     * The only update that returns the store's count to the caller, possibly null.
     */
    override fun updateMsgIsRead(sessionId: String, isRead: Boolean): Int? {
        val line = liveGroup().updateMsgIsRead(groupId = sessionId, isRead = isRead)
        Log.i(TAG, "updateMsgIsRead line = $line")
        return line
    }

    override fun deleteMsgByMsgId(sessionId: String, msgId: String) {
        val line = liveGroup().deleteMsgByMsgId(
            groupId = sessionId, msgId = msgId
        )
        Log.i(TAG, "deleteMsgByMsgId line = $line")
    }

    /**
     * The store's result is not captured, so the log records the group id rather than a row count.
     */
    override fun clearAllMsgById(sessionId: String) {
        liveGroup().clearAllMsgByGroupId(
            groupId = sessionId
        )
        Log.i(TAG, "clearAllMsgByGroupId groupId = $sessionId")
    }
}
