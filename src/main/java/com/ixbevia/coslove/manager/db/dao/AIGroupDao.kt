/*
 * Reads and writes rows of the ai_group_note table through Room, which generates the
 * implementation from the SQL in each annotation. Most reads and writes find a note by ai_group_id
 * together with self_generated_id. List queries sort by time_line with the newest first, and each
 * "latest" lookup takes the first row of that order with limit 1. Writes either replace a whole
 * row or change only the named columns, so status, read flags, audio, text or author details can
 * change without rewriting the note.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.AIGroupNote
import com.ixbevia.coslove.utils.kt.memberId

@Dao
abstract class AIGroupDao {
    /**
     * With REPLACE, a row that clashes on a unique key is deleted and the new one inserted, and
     * the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(msg: AIGroupNote): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<AIGroupNote>)

    /**
     * Matches the row by its primary key and returns how many rows changed, so 0 means no stored
     * row had that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(msg: AIGroupNote): Int?

    @Query("DELETE FROM ai_group_note")
    abstract fun clearAllMsg(belongUserId: String = UserManager.instance.getMemberId())

    /**
     * Removes every note of one group, whatever its type or read state.
     */
    @Query("DELETE FROM ai_group_note where ai_group_id = :groupId")
    abstract fun clearMsgByGroupId(groupId: String, belongUserId: String = UserManager.instance.getMemberId())

    /**
     * The returned count tells whether the note existed: 1 if it was deleted, 0 if no row matched.
     */
    @Query("DELETE FROM ai_group_note where ai_group_id = :groupId and self_generated_id = :msgId")
    abstract fun deleteMsgByMsgId(groupId: String, msgId: String, belongUserId: String = UserManager.instance.getMemberId()): Int?

    @Query("select sum(is_unread) from ai_group_note where ai_group_id = :groupId")
    abstract fun getUnReadNum(groupId: String, belongUserId: String = UserManager.instance.getMemberId()): Int

    /**
     * Loads the whole group in one call, newest first, unlike the paged read below.
     */
    @Query("select * from ai_group_note where ai_group_id = :groupId order by time_line desc")
    abstract fun getAllChatList(groupId: String, belongUserId: String = UserManager.instance.getMemberId()): List<AIGroupNote>

    /**
     * The :time value is used as a row OFFSET, not a timestamp; with limit 20 and time 40 it skips
     * the 40 newest notes and returns the next 20.
     */
    @Query("select * from ai_group_note where ai_group_id = :groupId ORDER BY time_line DESC LIMIT :limit OFFSET :time")
    abstract fun getChatListByTime(
        groupId: String,
        limit: Int,
        time: Long,
        belongUserId: String = UserManager.instance.getMemberId(),
    ): List<AIGroupNote>

    /**
     * Returns null when no note in the group has that id.
     */
    @Query("select * from ai_group_note where ai_group_id = :groupId and self_generated_id = :msgId")
    abstract fun getAIGroupNote(groupId: String, msgId: String, belongUserId: String = UserManager.instance.getMemberId()): AIGroupNote?

    @Query("select * from ai_group_note where ai_group_id = :groupId and message_type = :msgType order by time_line desc limit 1")
    abstract fun getAIGroupNoteByMsgType(
        groupId: String,
        msgType: Int,
        belongUserId: String = UserManager.instance.getMemberId(),
    ): AIGroupNote?

    @Query("update ai_group_note set status = :state where ai_group_id = :groupId and self_generated_id = :msgId")
    abstract fun updateMsgStatus(groupId: String, msgId: String, state: Int, belongUserId: String = UserManager.instance.getMemberId()): Int?

    @Query(
        "update ai_group_note set is_unread = :isRead where ai_group_id = :groupId and is_unread = 1"
    )
    /**
     * Only rows whose is_unread is 1 are touched; passing false clears them all, after which the
     * sum in getUnReadNum for this group is 0.
     */
    abstract fun updateMsgIsRead(groupId: String, isRead: Boolean, belongUserId: String = UserManager.instance.getMemberId()): Int?

    @Query("select * from ai_group_note where ai_group_id = :groupId and message_type = 2 order by time_line desc limit 1")
    abstract fun getLastTextChatNote(groupId: String, belongUserId: String = UserManager.instance.getMemberId()): AIGroupNote?

    @Query(
        "update ai_group_note set audio_url = :voiceUrl where self_generated_id = :chatMsgId"
    )
    /**
     * Finds the note by self_generated_id alone, in any group; leaving voiceUrl at its default
     * null empties audio_url.
     */
    abstract fun updateVoiceUrl(
        chatMsgId: String?,
        voiceUrl: String? = null,
        belongUserId: String = UserManager.instance.getMemberId(),
    )

    @Query(
        "update ai_group_note set content = :content, audio_url = :voiceUrl, " +
        "duration = :seconds, message_type = :msgType where ai_group_id = :sessionId and self_generated_id = :chatMsgId")
    /**
     * sessionId is bound to ai_group_id; content, audio, duration and type are overwritten
     * together, so a null argument clears its column.
     */
    abstract fun updateMsgWhenRewrite(
        sessionId: String?, chatMsgId: String?,
        content: String?, voiceUrl: String?,
        seconds: Int, msgType: Int, belongUserId: String = memberId()
    )


    @Query(
        "update ai_group_note set made_by_avatar = :avatarUrl, " +
        "made_by_nickname = :nickname where self_generated_id = :chatMsgId")
    /**
     * Like updateVoiceUrl, this matches on self_generated_id only, in every group.
     */
    abstract fun updateMsgAvatarNickname(
        chatMsgId: String?,
        avatarUrl: String?,
        nickname: String?,
        belongUserId: String = UserManager.instance.getMemberId()
    )

    /**
     * Filters on consumer_id rather than ai_group_id; Room expands msgIds into the IN list, and
     * the query sets no order for the rows.
     */
    @Query("select * from ai_group_note where consumer_id = :sessionId and self_generated_id in (:msgIds)")
    abstract fun getAIGroupChatNotesByMsgIds(
        sessionId: String, msgIds: List<String>,
        belongUserId: String = memberId()
    ): List<AIGroupNote>


    /**
     * Same as getLastTextChatNote but skips recalled notes, so it can return an older note when
     * the newest text note was recalled.
     */
    @Query("select * from ai_group_note where ai_group_id = :groupId and message_type in (2) and is_recall = 0 order by time_line desc limit 1")
    abstract fun getLastNormalChatNote(groupId: String, belongUserId: String = UserManager.instance.getMemberId()): AIGroupNote?

    @Query("update ai_group_note set is_story = :isStory where self_generated_id = :aiGroupId")
    abstract fun updateStoryMsgTag(aiGroupId: String?, isStory: Boolean, belongUserId: String = UserManager.instance.getMemberId())


}
