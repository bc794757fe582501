/*
 * Room DAO over the conversation table that stores chat messages, with each account's rows kept
 * apart by the b_user_id column. Whole HeartMomentsNote objects are inserted or updated directly,
 * while single columns are changed by queries keyed on session id s_id and message id s_msg_id.
 * Reads page backwards through a session by time. Every query method except clearAllMsg defaults
 * belongUserId to memberId(), evaluated afresh on each call.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.db.bean.HeartMomentsNote
import com.ixbevia.coslove.utils.kt.memberId

/**
 * Room generates the concrete subclass, so each annotated abstract method becomes one SQL
 * statement.
 */
@Dao
abstract class HeartMomentsDao {

    /**
     * 添加聊天记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(msg: HeartMomentsNote): Long

    /**
     * 更新该条消息
     */
    @Update
    abstract fun update(msg: HeartMomentsNote): Int?


    /**
     * 更新图片状态
     * @param sessionId
     * @param chatMsgId
     * @param status
     * @return Int?
     */
    @Query("update conversation set report_status = :status where s_id =:sessionId and s_msg_id = :chatMsgId AND b_user_id = :belongUserId")
    abstract fun updateConversationMediaStatus(sessionId: String?, chatMsgId: String?, imgUrl: String?, status: Int, belongUserId: String = memberId()): Int?


    @Query("update conversation  set is_read = :isRead where s_id =:sessionId AND b_user_id = :belongUserId")
    abstract fun updateAllMsgIsRead(sessionId: String, isRead: Boolean, belongUserId: String = memberId()): Int?

    /**
     * 删除某个会话中的所有消息（基本上为清空消息）
     */
    @Query("delete from conversation where s_id =:sessionId AND b_user_id = :belongUserId")
    abstract fun clearMsgBySessionId(sessionId: String, belongUserId: String = memberId())

    /**
     * Empties the whole conversation table, including rows of every b_user_id, not only the
     * current account's.
     */
    @Query("delete from conversation")
    abstract fun clearAllMsg()


    /**
     * The image_url test is a substring match, so imgUrl "/img/a.jpg" matches a stored
     * "/cdn/img/a.jpg?w=1". If imgUrl is null, the concatenation yields NULL in SQLite and no row
     * matches.
     */
    @Query("update conversation set  is_look_over = 1,look_over_animation =  :showLookOverAnim  where s_id= :sessionId AND s_msg_id = :chatMsgId AND image_url like '%' || :imgUrl || '%' AND b_user_id = :belongUserId")
    abstract fun lookOverImageMsg(sessionId: String?, chatMsgId: String?, imgUrl: String?, mediaStatus: Int, showLookOverAnim: Boolean, belongUserId: String = memberId())


    /**
     * 更新是否展示金额动画
     *
     */
    @Query("update conversation  set  show_amount_animation = :showAmountAnim where s_id= :sessionId AND s_msg_id = :chatMsgId AND b_user_id = :belongUserId")
    abstract fun updateIsShowAmountAnim(sessionId: String?, chatMsgId: String?, showAmountAnim: Boolean, belongUserId: String = memberId())


    /**
     * Returns up to limit rows at or before time, newest first; with times 100, 90, 80 and 70,
     * time=90 and limit=2 give 90 and 80. Because the bound is <=, the boundary row reappears if
     * it is passed as the next cursor.
     */
    @Query("select * from conversation where s_id = :sessionId And time <= :time AND b_user_id = :belongUserId order by time DESC limit :limit")
    abstract fun getChatListByTime(sessionId: String, limit: Int, time: Long, belongUserId: String = memberId()): List<HeartMomentsNote>

    /**
     * No ORDER BY is given, so which row of the session comes back is whatever SQLite yields
     * first; null when the session has no rows.
     */
    @Query("select * from conversation where s_id = :sessionId  AND b_user_id = :belongUserId limit 1")
    abstract fun getFirstMsg(sessionId: String, belongUserId: String = memberId()): HeartMomentsNote?

    @Query("select * from conversation where s_msg_id = :msgId and s_id = :sessionId  AND b_user_id = :belongUserId")
    abstract fun getHeartMomentsNote(sessionId: String, msgId: String, belongUserId: String = memberId()): HeartMomentsNote?
}
