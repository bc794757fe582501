/*
 * Declares the Room queries for the chat note table, keyed either by one message or by an owner.
 * Single-message methods match on chatMsgId plus sender and receiver, sometimes with role, and
 * ignore belongUserId. List, count and bulk methods filter by belongUserId, and usually role. When
 * a caller omits belongUserId, memberId() is evaluated on each call. Reads return null or an empty
 * list when nothing matches. Methods returning Int report how many rows the statement changed.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.db.bean.ChatNote
import com.ixbevia.coslove.utils.kt.memberId

/**
 * AI chat messages (table `chatnote`). Methods taking belongUserId default it to the signed-in
 * member, so they only see that member's rows.
 */
@Dao
interface ChatNoteDao {

    /**
     * Writes one note; a row with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chatNote: ChatNote)

    /**
     * Writes all notes in one transaction; rows with the same id are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chatNoteList: List<ChatNote>)

    /**
     * Matches the row by its id and overwrites every column with the note's values. Returns the
     * number of rows changed: 1 for a stored id, 0 when the id is null or absent.
     */
    @Update
    fun update(chatNote: ChatNote): Int

    /**
     * Applies each note as update does and returns the sum. For example, three notes of which one
     * has no stored row give 2.
     */
    @Update
    fun updateAll(chatNoteList: List<ChatNote>): Int

    /**
     * Matches on role, message id, sender and receiver but not owner. A null role or id matches
     * nothing, because = NULL is never true in SQL.
     */
    @Query("SELECT * FROM chatnote WHERE role = :role AND chatMsgId = :chatMsgId AND fromUserId = :fromUserId AND toUserId = :toUserId LIMIT 1")
    fun getAIChatNote(role: String, chatMsgId: String, fromUserId: String, toUserId: String): ChatNote?

    @Query("SELECT * FROM (SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role ORDER BY timestamp DESC LIMIT :limit) ORDER BY timestamp ASC")
    fun getChatNodeListByRole(role: String, limit: Long, belongUserId: String = memberId()): List<ChatNote>

    /**
     * Same match without role. If two roles share the same triple, LIMIT 1 without ORDER BY leaves
     * the choice of row to SQLite.
     */
    @Query("SELECT * FROM chatnote WHERE fromUserId = :fromUserId AND toUserId = :toUserId AND chatMsgId = :chatMsgId LIMIT 1")
    fun getChatNodeByMsgId(fromUserId: String, toUserId: String, chatMsgId: String): ChatNote?

    @Query("SELECT * FROM chatnote WHERE role = :role AND fromUserId = :fromUserId AND toUserId = :toUserId AND chatMsgId = :chatMsgId LIMIT 1")
    fun getChatNodeByMsgIdAndRole(role: String, fromUserId: String, toUserId: String, chatMsgId: String): ChatNote?

    @Query("UPDATE chatnote SET isRead = :isRead WHERE fromUserId = :fromUserId AND toUserId = :toUserId AND chatMsgId = :chatMsgId")
    fun updateIsRead(fromUserId: String, toUserId: String, chatMsgId: String, isRead: Boolean): Int?

    @Query("UPDATE chatnote SET msgIsClickToRead = 1 WHERE fromUserId = :fromUserId AND toUserId = :toUserId AND chatMsgId = :chatMsgId")
    fun updateMsgIsClickToRead(fromUserId: String, toUserId: String, chatMsgId: String): Int?

    @Query("DELETE FROM chatnote WHERE fromUserId = :fromUserId AND toUserId = :toUserId AND chatMsgId = :chatMsgId")
    fun deleteChatRecord(fromUserId: String, toUserId: String, chatMsgId: String)

    /**
     * Deletes the owner's notes for one role and leaves the owner's other roles untouched.
     */
    @Query("DELETE FROM chatnote WHERE belongUserId = :belongUserId AND role = :role")
    fun clearAllChatRecordByRole(role: String, belongUserId: String = memberId())

    /**
     * Deletes every note the owner has, across all roles.
     */
    @Query("DELETE FROM chatnote WHERE belongUserId = :belongUserId")
    fun clearAllChatRecord(belongUserId: String = memberId())

    /**
     * Returns the owner's notes sharing relatedId, oldest first. A null relatedId returns an empty
     * list, not the rows whose relatedId is NULL.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND relatedId = :relatedId ORDER BY timestamp ASC")
    fun getChatNodeListByRelatedId(relatedId: String, belongUserId: String = memberId()): List<ChatNote>

    /**
     * Counts the rows stored with isRead 0. COUNT always yields one row, so the result is 0 rather
     * than null when nothing is unread.
     */
    @Query("SELECT COUNT(*) FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND isRead = 0")
    fun getUnReadNum(role: String, belongUserId: String = memberId()): Int

    /**
     * Removes a row only when its message id and its integer chatMsgType both match, within the
     * owner and role.
     */
    @Query("DELETE FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId AND chatMsgType = :chatMsgType")
    fun deleteChatRecordByMsgType(role: String?, chatMsgId: String?, chatMsgType: Int, belongUserId: String = memberId())

    /**
     * Rewrites the sort key, so the note moves in every timestamp-ordered list below.
     */
    @Query("UPDATE chatnote SET timestamp = :timestamp WHERE fromUserId = :fromUserId AND toUserId = :toUserId AND role = :role AND chatMsgId = :chatMsgId")
    fun updateTimestamp(fromUserId: String, toUserId: String, role: String, chatMsgId: String, timestamp: Long)

    /**
     * Sets isRead on every note of the owner and role at once and returns how many rows were
     * touched.
     */
    @Query("UPDATE chatnote SET isRead = :isRead WHERE belongUserId = :belongUserId AND role = :role")
    fun updateMsgIsRead(role: String, isRead: Boolean, belongUserId: String = memberId()): Int

    /**
     * The signature takes offset before limit, while the SQL applies LIMIT first. Binding is by
     * name, so the order of arguments does not matter.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND fromUserId = :fromUserId ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    fun getMsgCenterList(role: String, fromUserId: String, offset: Long, limit: Long, belongUserId: String = memberId()): List<ChatNote>

    /**
     * The isRead argument chooses the side: false returns the rows stored as 0 and true those
     * stored as 1. Results are newest first.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND fromUserId = :fromUserId AND isRead = :isRead ORDER BY timestamp DESC")
    fun findAllUnreadMsgFromMsgCenter(role: String, fromUserId: String, isRead: Boolean, belongUserId: String = memberId()): List<ChatNote>

    /**
     * Filters on the literal unlockStatus 3 for one role and sender.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND fromUserId = :fromUserId AND unlockStatus = 3")
    fun findAllLockImageNoteList(role: String, fromUserId: String, belongUserId: String = memberId()): List<ChatNote>

    /**
     * Same literal filter over all of the owner's roles and senders.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND unlockStatus = 3")
    fun findAllLockImageNoteListNew(belongUserId: String = memberId()): List<ChatNote>

    /**
     * Returns a page of the role's notes, newest first, which is not reversed the way
     * getChatNodeListByRole is.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    fun findChatTurnsContext(role: String, limit: Int, offset: Int, belongUserId: String = memberId()): List<ChatNote>

    /**
     * :belongUserId appears twice, so fromUserId must equal the owner. The result is therefore
     * only messages the owner sent.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND fromUserId = :belongUserId ORDER BY timestamp DESC LIMIT :limit")
    fun getRoleChatTurnList(role: String, limit: Long, belongUserId: String = memberId()): List<ChatNote>

    @Query("UPDATE chatnote SET pushType = :pushType WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId")
    fun updatePushType(role: String?, chatMsgId: String?, pushType: Int, belongUserId: String = memberId())

    /**
     * Rows already holding pushType 1 keep that value. All of the owner's other rows, in every
     * role, get the new value.
     */
    @Query("UPDATE chatnote SET pushType = :pushType WHERE belongUserId = :belongUserId AND pushType <> 1")
    fun updateAllRolePushType(pushType: Int, belongUserId: String = memberId())

    @Query("DELETE FROM chatnote WHERE belongUserId = :belongUserId AND pushType = :pushType")
    fun deleteAllRolePushType(pushType: Int, belongUserId: String = memberId())

    @Query("UPDATE chatnote SET chatModel = :chatModel WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId")
    fun updateChatModel(role: String?, chatMsgId: String?, chatModel: Int, belongUserId: String = memberId())

    /**
     * Returns null both when no row matches and when the column holds NULL.
     */
    @Query("SELECT comparedContent FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId LIMIT 1")
    fun getComparedContent(role: String?, chatMsgId: String?, belongUserId: String = memberId()): String?

    @Query("UPDATE chatnote SET comparedContent = :comparedContent WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId")
    fun setComparedContent(role: String?, chatMsgId: String?, comparedContent: String, belongUserId: String = memberId())

    @Query("UPDATE chatnote SET imgUrl = :imgUrl WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId")
    fun updateMeImageUrl(role: String?, chatMsgId: String?, imgUrl: String, belongUserId: String = memberId())

    @Query("UPDATE chatnote SET state = :state WHERE role = :role AND chatMsgId = :chatMsgId AND fromUserId = :fromUserId AND toUserId = :toUserId")
    fun updateMsgState(role: String?, chatMsgId: String?, state: Int, fromUserId: String?, toUserId: String?)

    @Query("UPDATE chatnote SET status = :status WHERE role = :role AND chatMsgId = :chatMsgId AND fromUserId = :fromUserId AND toUserId = :toUserId")
    fun updateDynamicItemStatus(role: String?, chatMsgId: String?, fromUserId: String?, toUserId: String?, status: Int)

    @Query("UPDATE chatnote SET status = :status, imgUrl = :imgUrl WHERE role = :role AND chatMsgId = :chatMsgId AND fromUserId = :fromUserId AND toUserId = :toUserId")
    fun updateDynamicItemStatusAndImage(role: String?, chatMsgId: String?, fromUserId: String?, toUserId: String?, status: Int, imgUrl: String)

    @Query("UPDATE chatnote SET xinYuContent = :xinYuContent WHERE role = :role AND chatMsgId = :chatMsgId AND fromUserId = :fromUserId AND toUserId = :toUserId")
    fun updateXinYuContent(role: String?, chatMsgId: String?, fromUserId: String?, toUserId: String?, xinYuContent: String?)

    @Query("UPDATE chatnote SET calculateScore = :calculateScore WHERE role = :role AND chatMsgId = :chatMsgId AND fromUserId = :fromUserId AND toUserId = :toUserId")
    fun updateCalculateScore(role: String?, chatMsgId: String?, fromUserId: String, toUserId: String?, calculateScore: Int)

    /**
     * Both the filter and the new value are literals in the SQL. The method returns how many of
     * the owner's rows went from 1 to 0.
     */
    @Query("UPDATE chatnote SET hasIntimacy = 0 WHERE belongUserId = :belongUserId AND hasIntimacy = 1")
    fun updateIntimacyState(belongUserId: String = memberId()): Int

    /**
     * Same filter as getRoleChatTurnList, reduced to the owner's newest sent message for the role.
     */
    @Query("SELECT * FROM chatnote WHERE belongUserId = :belongUserId AND role = :role AND fromUserId = :belongUserId ORDER BY timestamp DESC LIMIT 1")
    fun getLastMyMsg(role: String, belongUserId: String = memberId()): ChatNote?

    @Query("UPDATE chatnote SET addXinyuTip = :addXinyuTip WHERE belongUserId = :belongUserId AND role = :role AND chatMsgId = :chatMsgId")
    fun updateIsAddXinyuTip(role: String?, chatMsgId: String?, addXinyuTip: Int, belongUserId: String = memberId())
}
