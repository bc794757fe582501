/*
 * Stores and reads one-to-one chat messages in the Room table private_chat_note, where each row
 * has an owning belong_user_id and a chat_id. Rows are added by insert and then changed by narrow
 * UPDATE statements, each rewriting one or two columns of the row matched by owner, chat_id and
 * msg_id, so callers can patch send state, revoke state, media URLs and paths without reloading
 * the entity. Reads return pages, filtered whole-chat lists, single rows or, in one case, a Flow
 * that Room re-emits whenever the table changes. Most default owner arguments are read from
 * UserManager at each call, so a change of signed-in user changes which rows later calls touch.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.flow.Flow

/**
 * Every query except getChatByMsgId and getChatById is scoped to a belong_user_id, which by
 * default is the current user's member id.
 */
@Dao
abstract class PrivateChatDao {
    /**
     * When the new row collides with an existing key, the old row is deleted and the new one is
     * inserted in its place, so every column is overwritten. The return value is the SQLite row id
     * of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(msg: PrivateChatNote) : Long

    /**
     * Matches the stored row by the entity's primary key and rewrites all of its columns. The
     * return value is the number of rows changed, which is 0 when no row has that key.
     */
    @Update
    abstract fun update(msg: PrivateChatNote): Int?

    /* 更新消息状态：发送状态，已读状态等*/
    @Query("Update private_chat_note set state= :state WHERE belong_user_id=:belongUserId AND chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateMsgStatus(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, state: Int): Int?

    @Query("Update private_chat_note set is_revoke=:isRevoke,revoke_msg=:revokeMsg,chat_msg_type=:chatMsgType WHERE belong_user_id=:belongUserId AND chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateMsgIsRevoke(belongUserId: String = UserManager.getInstance().memberId,chatId: String,msgId: String,isRevoke: Int,revokeMsg: String,chatMsgType: Int = MsgType.CHAT_TYPE_TEXT.value)

    /**
     * Unlike updateMsgIsRevoke, this leaves revoke_msg unchanged. chat_msg_type is still
     * overwritten, and it becomes the text type unless the caller passes another value.
     */
    @Query("Update private_chat_note set is_revoke=:isRevoke,chat_msg_type=:chatMsgType WHERE belong_user_id=:belongUserId AND chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateMsgIsRevokeOnlyState(belongUserId: String = UserManager.getInstance().memberId,chatId: String,msgId: String,isRevoke: Int,chatMsgType: Int = MsgType.CHAT_TYPE_TEXT.value)


    /**
     * This and the column patches below return the number of rows updated. A result of 0 means no
     * row for this owner, chat and msg_id exists yet, for example when the insert has not
     * happened.
     */
    @Query("Update private_chat_note set voice_online_url= :url where belong_user_id=:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateVoiceOnlineUrl(belongUserId: String = UserManager.getInstance().memberId,chatId: String,msgId: String, url: String): Int?

    @Query("Update private_chat_note set voice_local_path= :path where belong_user_id=:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateVoiceLocalPath(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, path: String): Int?

    @Query("Update private_chat_note set voice_quote_local_path= :path where belong_user_id=:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateVoiceQuoteLocalPath(belongUserId: String = UserManager.getInstance().memberId, chatId: String, msgId: String, path: String): Int?


    @Query("Update private_chat_note set quote_file_local_path= :path where belong_user_id=:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateQuoteFilePath(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, path: String): Int?


    @Query("Update private_chat_note set image_online_url= :url where belong_user_id = :belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateImageOnlineUrl(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, url: String): Int?

    @Query("Update private_chat_note set image_local_path= :path where belong_user_id=:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateImageLocalPath(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, path: String): Int?


    @Query("Update private_chat_note set voice_content= :content,voice_content_visible=:visible where belong_user_id =:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateVoiceContentAndVisible(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, content: String, visible: Int): Int?

    @Query("Update private_chat_note set voice_content_visible=:visible where belong_user_id =:belongUserId and chat_id= :chatId AND msg_id= :msgId")
    abstract fun updateVoiceContentVisible(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String, visible: Int): Int?

    @Query("Update private_chat_note set quote_file_is_revoke=:isRevoke,chat_msg_type=:chatMsgType where belong_user_id = :belongUserId and to_uid= :chatId AND chat_msg_id = (Select msg_id from private_chat_note where belong_user_id=:belongUserId and chat_id= :chatId AND msg_id = :msgId AND is_quote=1)")
    abstract fun updateQuoteMsgIsRevoke(belongUserId: String = UserManager.getInstance().memberId,chatId: String,msgId: String,isRevoke: Int,chatMsgType: Int = MsgType.CHAT_TYPE_TEXT.value )

    /**
     * Returns null when nothing matches. If several rows share the triple, Room returns the first
     * row SQLite yields.
     */
    @Query("SELECT * FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id =:chatId and msg_id =:msgId")
    abstract fun getPrivateChatNote(belongUserId: String = UserManager.getInstance().memberId,chatId: String,msgId: String): PrivateChatNote?

    @Query("SELECT * FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id =:chatId and msg_id IN (:msgIds)")
    abstract fun getPrivateChatNotesByMsgIds(chatId: String,msgIds: List<String>,belongUserId: String = memberId()): List<PrivateChatNote>

    /**
     * Pages newest first, and offset counts skipped rows. For example, limit 20 with offset 40
     * returns the 41st to 60th newest messages of the chat.
     */
    @Query("SELECT * FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id = :chatId ORDER BY create_time DESC LIMIT :limit OFFSET :offset")
    abstract fun getChatList(belongUserId: String = UserManager.getInstance().memberId,chatId :String, limit: Int, offset: Int): List<PrivateChatNote>

    /**
     * Same SQL as getChatList, but Room re-runs it and emits a new list after every write to
     * private_chat_note. limit and offset stay fixed for the life of the Flow, so a newly inserted
     * message shifts the window by one row rather than growing it.
     */
    @Query("SELECT * FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id = :chatId ORDER BY create_time DESC LIMIT :limit OFFSET :offset")
    abstract fun getChatListFlow(belongUserId: String = UserManager.getInstance().memberId,chatId :String, limit: Int, offset: Int): Flow<List<PrivateChatNote>>

    /**
     * Loads the whole conversation oldest first, with no paging, skipping only rows of
     * chat_msg_type 2.
     */
    @Query("SELECT * FROM private_chat_note WHERE chat_msg_type<>2 and belong_user_id =:belongUserId and chat_id = :chatId ORDER BY create_time")
    abstract fun getChatListOriginal(belongUserId: String = UserManager.getInstance().memberId,chatId: String): List<PrivateChatNote>

    /**
     * Keeps non-quote rows that are neither type 2 nor type 4, and keeps type 1 rows only when
     * voice_content_visible is 1. The time argument is bound to OFFSET, so it counts rows in
     * ascending create_time order. For example, limit 10 with time 30 returns the 31st to 40th
     * qualifying rows.
     */
    @Query("SELECT * FROM private_chat_note WHERE is_quote=0 and chat_msg_type<>2 and chat_msg_type<>4 and (voice_content_visible=1 or chat_msg_type<>1) AND belong_user_id =:belongUserId and chat_id = :chatId ORDER BY create_time limit :limit offset :time")
    abstract fun getChatListByTime(belongUserId: String = UserManager.getInstance().memberId,chatId: String,limit: Int,time: Long): List<PrivateChatNote>


    /**
     * The subquery picks the create_time of the chat's row at position offset, and the outer
     * query returns up to limit rows of the same chat and user created at or before it. If
     * offset is past the end, the subquery yields NULL and nothing matches.
     */
    @Query("SELECT * FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id =:chatId and is_quote=0 and to_type=1 and state=3 and (chat_msg_type=0 or chat_msg_type=1) AND create_time<=(Select create_time From private_chat_note WHERE belong_user_id=:belongUserId and is_quote=0 and to_type=1 and state=3 and (chat_msg_type=0 or chat_msg_type=1) and chat_id =:chatId ORDER BY create_time limit 1 offset :offset) ORDER BY create_time limit :limit")
    abstract fun getValidToFeedLoveGuide(chatId: String,limit: Int,offset: Int,belongUserId: String = UserManager.getInstance().memberId): List<PrivateChatNote>

    /**
     * Only type 3 rows match, so a msgId of any other type yields null. A matching row with no URL
     * stored also yields null.
     */
    @Query("SELECT voice_online_url FROM private_chat_note WHERE chat_msg_type=3 and belong_user_id =:belongUserId and chat_id = :chatId and msg_id = :msgId")
    abstract fun getVoiceOnlineUrl(belongUserId: String = UserManager.getInstance().memberId,chatId: String,msgId: String) : String?

    @Query("SELECT * FROM private_chat_note WHERE (image_local_path<>'' or voice_local_path <>'' or voice_content_visible<>1) and belong_user_id=:belongUserId")
    abstract fun getAllChatListForMe(belongUserId: String = UserManager.getInstance().memberId): List<PrivateChatNote>

    /**
     * No ORDER BY is given, so callers get the types 0, 1 and 4 rows in whatever order SQLite
     * returns them.
     */
    @Query("SELECT * FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id = :chatId and chat_msg_type in(0,1,4)")
    abstract fun getAllChatList(belongUserId: String = UserManager.getInstance().memberId,chatId: String) : List<PrivateChatNote>


    /**
     * Spans every chat of the owner and keeps type 3 rows that either have voice_content_visible
     * set to 1 or have an empty voice_local_path.
     */
    @Query("SELECT * FROM private_chat_note WHERE chat_msg_type=3 and belong_user_id =:belongUserId and (voice_content_visible=1 or voice_local_path='')")
    abstract fun getChatListByTypeImageOrVoiceForMe(belongUserId: String = UserManager.getInstance().memberId): List<PrivateChatNote>

    /**
     * Compares against the empty string only. A NULL nickname or avatar makes the comparison NULL,
     * so a row whose only missing value is NULL is not returned.
     */
    @Query("SELECT * FROM private_chat_note WHERE (nickname='' or avatar='') and belong_user_id=:belongUserId")
    abstract fun getChatListWhenAvatarOrNicknameNull(belongUserId: String = UserManager.getInstance().memberId): List<PrivateChatNote>



    /**
     * Not the complement of the previous query. A row with an empty nickname and a non-empty
     * avatar satisfies both queries and appears in both results.
     */
    @Query("SELECT * FROM private_chat_note WHERE (nickname <> '' or avatar <> '') and belong_user_id =:belongUserId")
    abstract fun getChatListWhenAvatarOrNicknameNotNull(belongUserId: String = UserManager.getInstance().memberId): List<PrivateChatNote>

    /**
     *  clearAllMsg:清除指定用户的所有本地消息
     *
     * */
    @Query("Delete FROM private_chat_note WHERE belong_user_id=:belongUserId")
    abstract fun clearAllMsg(belongUserId: String = UserManager.getInstance().memberId)


    /**
     * Removes one conversation for this owner only. Rows with the same chat_id under other
     * belong_user_id values stay.
     */
    @Query("Delete FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id = :chatId")
    abstract fun clearAllMsgByChatId(belongUserId: String = UserManager.getInstance().memberId,chatId: String)


    /**
     * Returns the number of rows deleted, which is 0 when no row matched.
     */
    @Query("Delete FROM private_chat_note WHERE belong_user_id=:belongUserId and chat_id = :chatId and msg_id =:msgId")
    abstract fun deleteMsgByMsgId(belongUserId: String = UserManager.getInstance().memberId,chatId: String, msgId: String): Int

    /**
     * The subquery yields the msg_id only if a non-quote row carries it, and otherwise yields
     * NULL, giving a null result. The outer query then takes the first row with that msg_id from
     * any owner, and that row may be a quote row.
     */
    @Query("SELECT * FROM private_chat_note WHERE msg_id =(Select msg_id from private_chat_note where msg_id = :msgId AND is_quote=0)")
    abstract fun getChatByMsgId( msgId: String):  PrivateChatNote?

    @Query("SELECT * FROM private_chat_note WHERE msg_id = (Select chat_msg_id from private_chat_note where id = :id And is_quote=1)")
    abstract fun getChatById(id :Long): PrivateChatNote?

    @Query("Update private_chat_note set nickname = :nickname , avatar = :avatar where belong_user_id =:belongUserId and chat_id = :chatId and msg_id = :msgId")
    abstract fun updateAvatarAndNickname(belongUserId: String = UserManager.getInstance().memberId,chatId :String,msgId: String,nickname: String,avatar: String) : Int?

    @Query("Update private_chat_note set nickname = :nickname , avatar = :avatar where belong_user_id=:belongUserId and from_uid= :fromUid")
    abstract fun updateAllAvatarAndNickname(belongUserId: String = UserManager.getInstance().memberId,fromUid:String,nickname: String,avatar: String) : Int?

    @Query("Update private_chat_note set is_read=:isRead where chat_id = :chatId and belong_user_id=:belongUserId")
    abstract fun updateMsgIsRead(belongUserId: String = UserManager.getInstance().memberId,chatId :String,isRead: Boolean): Int?

    @Query("Select unread_num from private_chat_note where chat_id = :chatId and is_unread=1 and belong_user_id =:belongUserId Order By create_time limit 1 ")
    abstract fun getUnReadNum(belongUserId: String = UserManager.getInstance().memberId,chatId :String): Int

    /**
     * 获取指定聊天室的含有聊天内容的最后一条数据
     * */
    @Query("SELECT * FROM private_chat_note where belong_user_id =:belongUserId and chat_id=:chatId and state=3 and ((is_quote=0 and (chat_msg_type=0 or chat_msg_type=1 or chat_msg_type=4) ) or (is_quote=1 and (chat_msg_type=0 or chat_msg_type=1 or chat_msg_type=4))) order by create_time desc limit 1")
    abstract fun getLastNormalChatNote(belongUserId: String = UserManager.getInstance().memberId,chatId: String): PrivateChatNote?


    /**
     * 获取指定聊天室的最后一条数据
     * */
    @Query("SELECT * FROM private_chat_note where chat_msg_type<>2 and to_uid=:chatId and belong_user_id=:belongUserId order by create_time desc limit 1")
    abstract fun getLastChatNote(belongUserId: String = UserManager.getInstance().memberId,chatId: String):PrivateChatNote?


    /**
     * 获取指定聊天室第一条数据
     * */
    @Query("SELECT * FROM private_chat_note where chat_msg_type<>2 and to_uid=:chatId and belong_user_id=:belongUserId order by create_time limit 1")
    abstract fun getFirstChatNote(belongUserId: String = UserManager.getInstance().memberId,chatId: String): PrivateChatNote?


    /**
     * 获取指定聊天室某个位置的一条数据
     * */
    @Query("SELECT * FROM private_chat_note where chat_msg_type<>2 and belong_user_id=:belongUserId and to_uid=:chatId   order by id limit 1 offset :offset")
    abstract fun getChatNoteAnywhereByOffset(belongUserId: String = UserManager.getInstance().memberId,chatId: String,offset: Int): PrivateChatNote?
}
