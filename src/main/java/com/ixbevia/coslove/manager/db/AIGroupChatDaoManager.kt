/*
 * Stores and reads AI group chat messages through aiGroupDao, converting between ChatMsgInfo and
 * AIGroupNote rows with one ChatRoomAdapter resolved at construction. Reads map each row to
 * ChatMsgInfo, and the list reads reverse the order the DAO returns. Single-row writes convert
 * with a safe cast and skip the write when the adapter does not yield an AIGroupNote. The
 * field-level update, delete and clear methods pass ids and values straight to the DAO without
 * conversion. The adapter is the only state the methods share.
 */
package com.ixbevia.coslove.manager.db

import android.util.Log
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapter
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapterResolver
import com.ixbevia.coslove.manager.db.bean.AIGroupNote
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.aiGroupDao

class AIGroupChatDaoManager(resolver: ChatRoomAdapterResolver) {
    /**
     * Resolved once for AIGroupNote, and every conversion in both directions goes through this
     * instance.
     */
    val adapter: ChatRoomAdapter<Any> = resolver.resolve(AIGroupNote::class.java)
    
    companion object {
        private const val TAG = "ChatMsgOptByAIGroup"
    }

    /**
     * If the adapter returns anything other than an AIGroupNote, nothing is updated and no error
     * is raised.
     */
    fun update(info: ChatMsgInfo) {
        (adapter.fromChatMsgInfo(info) as? AIGroupNote)?.let {
            aiGroupDao().update(it)
        }
    }

    /**
     * The list is the DAO's result reversed: if getChatListByTime returns [c, b, a], callers get
     * [a, b, c].
     */
    fun getChatList(sessionId: String, limit: Int, time: Long): List<ChatMsgInfo> {
        return aiGroupDao().getChatListByTime(sessionId, limit, time)
            .map { adapter.toChatMsgInfo(it) }
            .reversed()
    }

    fun getAllChatList(groupId: String): List<ChatMsgInfo> {
        return aiGroupDao().getAllChatList(groupId)
            .map { adapter.toChatMsgInfo(it) }
            .reversed()
    }

    fun getLastNormalChatNote(groupId: String): ChatMsgInfo? {
        return aiGroupDao().getLastNormalChatNote(groupId)?.let { adapter.toChatMsgInfo(it) }
    }

    fun getLastTextChatNote(groupId: String): ChatMsgInfo? {
        return aiGroupDao().getLastTextChatNote(groupId)?.let { adapter.toChatMsgInfo(it) }
    }

    fun getAIGroupNoteByMsgId(
        groupId: String?,
        chatMsgId: String?
    ): ChatMsgInfo? {
        // Null ids become empty strings, so the lookup still runs instead of returning early.
        return aiGroupDao().getAIGroupNote(groupId?: "", chatMsgId?: "")?.let {
            adapter.toChatMsgInfo(it)
        }
    }

    fun getAIGroupNoteByMsgType(groupId: String, msgType: Int): ChatMsgInfo? {
        return aiGroupDao().getAIGroupNoteByMsgType(groupId, msgType)?.let {
            adapter.toChatMsgInfo(it)
        }
    }

    fun getUnReadNum(groupId: String?): Int {
        // A null or empty groupId returns 0 without querying the DAO.
        return if (groupId.isNullOrEmpty()) 0 else aiGroupDao().getUnReadNum(groupId)
    }

    /**
     * Unlike insert, this uses a hard cast rather than a safe cast, so conversions are not
     * filtered. The logged value is whatever the DAO's insertAll returns.
     */
    fun insertAll(msgs: MutableList<ChatMsgInfo>) {
        aiGroupDao().insertAll(
            msgs.map { adapter.fromChatMsgInfo(it) }.map { it as AIGroupNote }
        ).also {
            Log.i(TAG, "insert insert line = $it")
        }
    }

    fun insert(chatNote: ChatMsgInfo) {
        (adapter.fromChatMsgInfo(chatNote) as? AIGroupNote)?.let {
            aiGroupDao().insert(it).also { line ->
                Log.i(TAG, "insert insert line = $line")
            }
        }
    }

    /**
     * Upsert keyed on groupId and chatMsgId, with null ids looked up as empty strings. A missing
     * row is inserted. An existing row is rebuilt from the stored note via copy(it), with isDelete
     * set back to 0 before the update.
     */
    fun insertReplace(chatNote: ChatMsgInfo) {
        (adapter.fromChatMsgInfo(chatNote) as? AIGroupNote)?.let {
            val curr = aiGroupDao().getAIGroupNote(it.groupId ?: "", it.chatMsgId ?: "")

            if (curr == null) {
                aiGroupDao().insert(it).also { line ->
                    Log.i(TAG, "insertReplace insert = $it")
                    Log.i(TAG, "insertReplace insert line = $line")
                }
            } else {
                aiGroupDao().update(
                    curr.copy(it).apply {
                        isDelete = 0
                    }
                ).also { line ->
                    Log.i(TAG, "insertReplace update line = $line")
                }
            }
        }
    }

    fun updateMsgStatus(chatNote: ChatMsgInfo) {
        // The message is located by chatSessionId and chatMsgId, not by aiGroupId, and null ids
        // become empty strings.
        aiGroupDao().updateMsgStatus(
            chatNote.chatSessionId?: "",
            chatNote.chatMsgId?: "",
            chatNote.state
        ).also {
            Log.i(TAG, "updateMsgStatus line = $it")
        }
    }

    fun updateMsgIsRead(groupId: String, isRead: Boolean) {
        aiGroupDao().updateMsgIsRead(groupId, isRead).also {
            Log.i(TAG, "updateMsgIsRead line = $it")
        }
    }

    fun updateMsgAvatarNickname(chatMsgId: String?, avatarUrl: String?, nickname: String?) {
        aiGroupDao().updateMsgAvatarNickname(chatMsgId, avatarUrl, nickname)
    }

    fun updateVoiceUrl(chatMsgId: String?, voiceUrl: String?) {
        aiGroupDao().updateVoiceUrl(chatMsgId, voiceUrl)
    }

    fun updateStoryMsgTag(aiGroupId: String?, isStory:Boolean){
        aiGroupDao().updateStoryMsgTag(aiGroupId, isStory)
    }

    /**
     * The row is matched on aiGroupId and chatMsgId, and only content, voice URL, seconds and
     * message type are sent.
     */
    fun updateMsgWhenRewrite(data: ChatMsgInfo){
        aiGroupDao().updateMsgWhenRewrite(
            data.aiGroupId,
            data.chatMsgId,
            data.content,
            data.voiceUrl,
            data.seconds,
            data.chatMsgType,
        )
    }

    /**
     * Returns the DAO's result unchanged after logging it.
     */
    fun deleteMsgByMsgId(groupId: String, msgId: String): Int? {
        return aiGroupDao().deleteMsgByMsgId(groupId, msgId).also {
            Log.i(TAG, "deleteMsgByMsgId line = $it")
        }
    }

    fun clearMsgByGroupId(groupId: String) {
        aiGroupDao().clearMsgByGroupId(groupId)
    }

    fun clearAllMsg() {
        aiGroupDao().clearAllMsg()
    }
}
