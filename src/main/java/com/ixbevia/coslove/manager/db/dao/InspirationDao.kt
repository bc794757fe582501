/*
 * Room DAO for the inspiration_note table, whose rows belong to a message (imsg_id) within a
 * session (s_id) of one account (b_user_id). Every query defaults memberId to memberId(), so
 * deletes and reads stay inside the current account unless another id is passed.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.db.bean.InspirationNote
import com.ixbevia.coslove.utils.kt.memberId

@Dao
abstract class InspirationDao {

    /**
     * On a primary-key clash the old row is replaced; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(msg: InspirationNote): Long

    /**
     * Matches by primary key and returns how many rows changed, 0 if none matched.
     */
    @Update
    abstract fun update(msg: InspirationNote): Int?

    @Query("delete from inspiration_note where imsg_id = :msgId and s_id =:sessionId AND b_user_id = :memberId")
    abstract fun clearByMsgId(sessionId: String, msgId: String, memberId: String = memberId())


    @Query("delete from inspiration_note where s_id =:sessionId AND b_user_id = :memberId")
    abstract fun clearBySessionId(sessionId: String, memberId: String = memberId())

    @Query("delete from inspiration_note where b_user_id = :memberId")
    abstract fun clearAllMsg(memberId: String = memberId())


    /**
     * offset is compared against id, not counted as skipped rows: with ids 3, 5, 8 and 9, offset=5
     * and limit=2 return 5 and 8, so the next page starts at last id plus one.
     */
    @Query("select * from inspiration_note where imsg_id = :msgId and s_id = :sessionId And id >= :offset AND b_user_id = :memberId order by id limit :limit")
    abstract fun getInspirationList(sessionId: String, msgId: String, limit: Long, offset: Long, memberId: String = memberId()): List<InspirationNote>

    /**
     * Returns the first note whose content contains the given fragment, or null.
     */
    @Query("select * from inspiration_note where s_id = :sessionId And imsg_id = :msgId AND b_user_id = :memberId and content like '%' || :content || '%' limit 1")
    abstract fun getInspirationNote(sessionId: String, msgId: String, content: String, memberId: String = memberId()): InspirationNote?
}
