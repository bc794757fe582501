/*
 * Room DAO for message_note, the conversation list, which keeps one summary row per conversation:
 * last message, unread count info_num, draft, pin flag, and the peer's avatar and nickname. Rows
 * are addressed by the type column, passed as role or sessionId, together with b_user_id, which
 * defaults to memberId() on each call. A row must exist before the update queries can change it.
 * Most of them return the number of rows touched, so 0 means nothing matched. getAllMessageList
 * reads the list back, newest first by last_timestamp.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.kt.memberId

/**
 * Room generates the implementation of this interface.
 */
@Dao
interface MessageNoteDao : BaseDao<MessageNoteDao> {

    /**
     * 插入或更新会话信息
     * onConflict = OnConflictStrategy.REPLACE 主键冲突时替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReplace(messageNote: MessageNote)

    /**
     * Uses Room's default ABORT strategy, so inserting an existing key throws
     * SQLiteConstraintException instead of replacing the row.
     */
    @Insert
    fun insert(messageNote: MessageNote)

    /**
     * Room runs the list insert in one transaction, so a single key conflict aborts the whole
     * batch.
     */
    @Insert
    fun insertAll(messageNoteList: List<MessageNote>)

    /**
     * 更新一个会话
     */
    @Update
    fun update(messageNote: MessageNote): Int


    /**
     * 删除会话记录
     */
    @Query("delete from message_note where type = :role AND b_user_id = :belongUserId")
    fun deleteMsgRecord(role: String, belongUserId: String = memberId())

    /**
     * 删除所有会话记录
     */

    @Query("delete from message_note where b_user_id = :belongUserId")
    fun clearAllMsgRecord(belongUserId: String = memberId())


    /**
     * 修改未读聊天信息数量
     */
    @Query("update message_note set info_num = :num where type = :role AND b_user_id = :belongUserId")
    fun updateMsgNum(role: String, num: Int, belongUserId: String = memberId()): Int?

    @Query("update message_note set red_packet_tip = :redPacketTip,info_num = :infoNum where type = :role AND b_user_id = :belongUserId")
    fun updateMsgNumAndRedPacketTip(role: String, infoNum: Int, redPacketTip: Int, belongUserId: String = memberId()): Int

    /**
     * Marks the conversation read by setting its unread counter info_num to 0.
     */
    @Query("update  message_note set info_num = 0  where type = :role AND b_user_id = :belongUserId")
    fun updateIsRead(role: String, isRead: Boolean, belongUserId: String = memberId()): Int?

    @Query("select * from message_note where type = :role AND b_user_id = :belongUserId limit 1")
    fun getMessageNote(role: String, belongUserId: String = memberId()): MessageNote?

    @Query("select * from message_note  where b_user_id = :belongUserId order by last_timestamp desc")
    fun getAllMessageList(belongUserId: String = memberId()): List<MessageNote>


    /**
     * The ids are matched against the type column; Room expands the list into one placeholder per
     * element, and an empty list returns no rows.
     */
    @Query("select * from message_note where type in (:sessionIds) AND b_user_id = :belongUserId")
    fun getMessageNoteBySessionIds(sessionIds: List<String>, belongUserId: String = memberId()): List<MessageNote>

    /**
     * Refreshes the summary after a send. The new last_timestamp moves this conversation up in
     * getAllMessageList. hasIntimacy defaults to 0, so callers that omit it clear the flag.
     */
    @Query("update message_note set state = :state,last_msg = :content,last_timestamp = :timestamp,last_msg_type = :chatMsgType,has_intimacy = :hasIntimacy where type = :role AND b_user_id = :belongUserId")
    fun updateWhenSendMsg(role: String, timestamp: Long, content: String, state: Int, chatMsgType: Int, hasIntimacy: Int = 0, belongUserId: String = memberId()): Int?


    @Query("update message_note set last_msg = :content,last_msg_type = :chatMsgType,has_intimacy = :hasIntimacy,state = :state where type = :role AND b_user_id = :belongUserId ")
    fun updateLastMsg(role: String, timestamp: Long, content: String, chatMsgType: Int, state: Int, hasIntimacy: Int = 0, belongUserId: String = memberId()): Int?

    @Query("update message_note set last_msg = '',last_msg_type = 0,has_intimacy = 0  where type = :role AND b_user_id = :belongUserId")
    fun updateWhenClearMsg(role: String, belongUserId: String = memberId()): Int?

    @Query("update message_note set state = :state where type = :role AND b_user_id = :belongUserId")
    fun updateState(role: String, state: Int, belongUserId: String = memberId()): Int?

    @Query("update message_note set last_msg = :content,last_msg_type = :chatMsgType,state = :state where type = :role AND b_user_id = :belongUserId")
    fun updateMsgContent(role: String, content: String, chatMsgType: Int, state: Int, belongUserId: String = memberId()): Int?

    @Query("update message_note set last_timestamp = :timestamp where type = :role AND b_user_id = :belongUserId")
    fun updateTimestamp(role: String, timestamp: Long, belongUserId: String = memberId()): Int


    /**
     * 修改置顶状态
     */
    @Query("update message_note set pin_to_top = :pinToTop where type = :sessionId AND b_user_id = :memberId")
    fun updatePinToTop(sessionId: String, pinToTop: Int, memberId: String = memberId()): Int?


    /**
     * 修改文本草稿
     */
    @Query("update message_note set draft = :draft where type = :role AND b_user_id = :belongUserId")
    fun updateDraft(role: String, draft: String, belongUserId: String = memberId()): Int


    /**
     * 修改亲密状态
     */
    @Query("update message_note set has_intimacy = 0")
    fun updateIntimacyState(belongUserId: String = memberId()): Int


    /**
     * 根据会员id修改头像、昵称
     */
    @Query("update message_note set head = :avatar, nickname = :nickname where member_id = :memberId AND b_user_id = :belongUserId")
    fun updateAllAvatarAndNicknameByMemberId(memberId: String, nickname: String, avatar: String, belongUserId: String = memberId())

    /**
     * Takes avatar before nickname, the reverse of updateAllAvatarAndNicknameByMemberId, so
     * swapping calls between the two needs the arguments reordered.
     */
    @Query("update message_note set head = :avatar, nickname = :nickname where type = :role AND b_user_id = :belongUserId")
    fun updateAvatarAndNickname(role: String, avatar: String, nickname: String, belongUserId: String = memberId())
}
