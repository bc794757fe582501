/*
 * Stores heart-moments messages through heartMomentDao, converting between HeartMomentsMsg and the
 * stored note with one shared HeartMomentsNoteAdapter. Writes are keyed by session id and message
 * id, and reads convert stored rows back. The remaining methods pass status, read and clear
 * updates straight to the DAO.
 */
package com.ixbevia.coslove.manager.db

import android.util.Log

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.manager.db.adapter.HeartMomentsNoteAdapter
import com.ixbevia.coslove.manager.db.code.heartMomentDao

class HeartMomentsDaoManager {
    internal val adapter = HeartMomentsNoteAdapter()

    /**
     * Insert-or-update: it looks up an existing row by session id and message id, with null ids
     * replaced by empty strings. It inserts when no row is found and otherwise saves the stored
     * row combined with the new note through copy.
     */
    fun insertReplace(chatNote: HeartMomentsMsg) {
        val note = adapter.fromHeartMomentsMsg(chatNote)
        val curr =
            heartMomentDao().getHeartMomentsNote(note.sessionId ?: "", note.chatMsgId ?: "")
        if (curr == null) {
            val res = heartMomentDao().insert(note)
            Log.i(TAG, "insertReplace insert = ${JSON.toJSONString(note)}")
            Log.i(TAG, "insertReplace insert line = $res")
        } else {
            val result = curr.copy(note)
            val res = heartMomentDao().update(result)
            Log.i(TAG, "insertReplace update line = $res")
        }

    }

    fun getChatList(sessionId: String, limit: Int, time: Long): List<HeartMomentsMsg> {
        val result = arrayListOf<HeartMomentsMsg>()
        // Converts the rows fetched for the session, limit and time, then returns them in the
        // reverse of the DAO's order.
        val list = heartMomentDao().getChatListByTime(sessionId, limit, time)
        list.forEach { result.add(adapter.toHeartMoments(it)) }
        return result.reversed()
    }

    fun getFirstMsg(sessionId: String?): HeartMomentsMsg? {
        // A null session id is queried as an empty string; the result is null when no row is
        // found.
        return heartMomentDao().getFirstMsg(sessionId ?: "")?.let { adapter.toHeartMoments(it) }
    }

    fun updateAllMsgIsRead(sessionId: String, isRead: Boolean) {
        heartMomentDao().updateAllMsgIsRead(sessionId, isRead)
    }

    fun clearMsgBySessionId(sessionId: String) {
        heartMomentDao().clearMsgBySessionId(sessionId)
    }

    fun clearAllMsg() {
        heartMomentDao().clearAllMsg()
    }

    fun updateConversationMediaStatus(sessionId: String?, chatMsgId: String?, imgUrl:String?, status: Int) {
        heartMomentDao().updateConversationMediaStatus(sessionId, chatMsgId, imgUrl,status)
    }

    fun updateIsShowAmountAnim(sessionId: String?, chatMsgId: String?, showAmountAnim: Boolean) {
        heartMomentDao().updateIsShowAmountAnim(sessionId, chatMsgId, showAmountAnim)
    }

    fun lookOverImageMsg(sessionId: String?, chatMsgId: String?,imgUrl:String?, mediaStatus: Int, showLookOverAnim: Boolean) {
        heartMomentDao().lookOverImageMsg(
            sessionId,
            chatMsgId,
            imgUrl,
            mediaStatus,
            showLookOverAnim
        )
    }


    companion object {
        private const val TAG = "HeartMomentsDaoManager"


    }


}
