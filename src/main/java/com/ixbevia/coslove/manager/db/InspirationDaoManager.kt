/*
 * Wraps the DAO from inspirationDao() to store InspirationNote rows per session and message. It
 * upserts by matching session, message id and content, and reads with the fixed arguments 30 and
 * 0, grouping the result with averageAssignFixLength(3). It deletes notes by message, by session
 * or all at once.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.InspirationNote
import com.ixbevia.coslove.manager.db.code.inspirationDao
import com.ixbevia.coslove.utils.kt.averageAssignFixLength

class InspirationDaoManager {
    /**
     * 添加一个灵感,如果已添加则更新
     */
    fun insertReplace(inspirationNote: InspirationNote){
        // Null sessionId, msgId or content are looked up as empty strings, so notes missing them
        // match rows stored with empty strings.
        val currNote = inspirationDao().getInspirationNote(
            inspirationNote.sessionId?:"",
            inspirationNote.msgId?:"",
            inspirationNote.content?:"")
        if (currNote == null){
            inspirationDao().insert(inspirationNote)
        }else{
            // The found row, merged through currNote.copy(inspirationNote), is updated instead of
            // inserting a second row.
            inspirationDao().update(currNote.copy(inspirationNote))
        }

    }

    /**
     * 获取该消息下的灵感列表
     */
    fun getInspirationList(sessionId: String, msgId:String):List<List<InspirationNote>>{
        // A null DAO result becomes an empty list before grouping.
        val list = inspirationDao().getInspirationList(
            sessionId,
            msgId,
            30,
            0
        )?.toMutableList() ?: mutableListOf()
        val newList = list.averageAssignFixLength(3)
        val resultList = ArrayList<List<InspirationNote>>()
        // Each group is copied with toMutableList, so the returned lists are new lists.
        newList.forEach{
            resultList.add(it.toMutableList())
        }
        return resultList
    }



    /**
     * 清除一条消息的所有灵感
     */
    fun clearByMsgId(sessionId: String?, msgId: String){
        // A null sessionId is passed to the DAO as an empty string.
        inspirationDao().clearByMsgId(sessionId?:"", msgId)
    }
    /**
     * 清除一个房间的灵感
     */
    fun clearBySessionId(sessionId: String){
        inspirationDao().clearBySessionId(sessionId)
    }

    /**
     * 主动清零
     */
    fun clearAllMsg(){
        inspirationDao().clearAllMsg()
    }
}
