/*
 * Stores and queries group chat messages in one Room table. Most methods filter on BELONG_USERID,
 * which defaults to the current member id, so each signed-in owner sees only their own rows;
 * getChatByMsgId, getChatById and the insert and update methods do not filter this way. Messages
 * are inserted first and then patched in place by group and MSG_ID as file paths, URLs, send
 * status, errors, revocation and read state change. SORT_TIME drives every ordered read, including
 * the single-row lookups, offset pages, time-bounded pages and a Flow. The fault column separates
 * normal rows (0) from rows marked by updateErrorText (999) for the FAULT=0 readers.
 */
package com.ixbevia.coslove.manager.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.GroupChatNote
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the concrete subclass of this abstract class. The default arguments are evaluated
 * on each call, so a call that omits belongUserId reads the member id current at that moment and
 * does not bind one fixed when the DAO was created.
 */
@Dao
abstract class GroupChatDao {

    /**
     * With no conflict strategy Room uses ABORT, so a row that clashes on a unique key throws
     * instead of replacing. The returned Long is the new row id, the value getChatById and
     * getPrimaryKey work with.
     */
    @Insert
    abstract fun insert(msg: GroupChatNote): Long

    /**
     * Room matches the row by its primary key, not by MSG_ID. The nullable Int is the count of
     * rows changed, 0 when no row has that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(msg: GroupChatNote): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<GroupChatNote>)

    /**
     * Selects the row whose MSG_ID matches msgId.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE MSG_ID=:msgId")
    abstract fun getChatByMsgId(msgId: String): GroupChatNote?

    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND MSG_ID IN (:msgIds)")
    abstract fun getGroupChatNotesByMsgIds(groupId: String, msgIds: List<String>,belongUserId:String=memberId()):List<GroupChatNote>

    /**
     * Selects the row whose ID matches id.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE ID=:id")
    abstract fun getChatById(id: Long): GroupChatNote?

    @Query("DELETE FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId")
    abstract fun realClearAllMsg(belongUserId:String=UserManager.getInstance().memberId)

    /**
     * Deletes this user's rows of the group that match groupId.
     */
    @Query("DELETE FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId")
    abstract fun clearAllMsgByGroupId(belongUserId:String=UserManager.getInstance().memberId,groupId: String)

    /**
     * Soft clear: all of the owner's rows in every group stay in the table but are rewritten.
     * className becomes 372, the content columns are nulled and read is set to 1, so getUnReadNum
     * gives 0 afterwards. Because the rows and their SORT_TIME remain, getLastChatNote and
     * getPrimaryKey still find them. realClearAllMsg removes the rows instead.
     */
    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET className=372 , text=null,groupNotice=null,public_link_content=null,robotId=null,robotname=null,read=1,vrfTaskId=null,vrfIndex=null,flag=null,inviteMemberId=null,inviteMemberName=null WHERE BELONG_USERID=:belongUserId")
    abstract fun clearAllMsg(belongUserId:String=UserManager.getInstance().memberId)

    /**
     * Runs the same SQL as updateMsgStatus. Writing anything other than 0 hides the row from
     * getNormalChatList and getLastNormalChatNote, which both require FAULT=0.
     */
    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET fault=:fault WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId and MSG_ID=:msgId")
    abstract fun updateFaultTag(belongUserId:String=UserManager.getInstance().memberId,groupId:String,msgId:String,fault:Int)


    /**
     * Counts the rows whose read value is 0, for this user and group only.
     */
    @Query("SELECT COUNT(*) FROM $TABLE_GROUP_CHAT_NOTE  WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND read=0")
    abstract fun getUnReadNum(belongUserId:String=UserManager.getInstance().memberId, groupId: String): Int

    /**
     * Marks every row of the group as read, whatever its current state, and returns how many rows
     * matched. After this, getUnReadNum for the same owner and group returns 0 until new unread
     * rows are inserted.
     */
    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET read = 1 WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId")
    abstract fun updateMsgIsRead(belongUserId:String=UserManager.getInstance().memberId,groupId: String, isRead: Boolean): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET className=372,text=:revokeMsg,chatMsgType=:chatMsgType,read = 1 WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND  MSG_ID = :msgId")
    abstract fun updateMsgIsRevoke(
        belongUserId:String=UserManager.getInstance().memberId,
        groupId: String,
        msgId: String,
        isRevoke: Int,
        revokeMsg: String,
        chatMsgType:Int=MsgType.CHAT_TYPE_TEXT.value
    ): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET className=372,chatMsgType=:chatMsgType,read = 1,visibility=1 WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND  quoteMsgId = :msgId")
    abstract fun updateQuoteMsgIsRevoke(
        belongUserId:String=UserManager.getInstance().memberId,
        groupId: String,
        msgId: String,
        isRevoke: Int,
        chatMsgType:Int=MsgType.CHAT_TYPE_TEXT.value
    ): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET fault=:state WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND  MSG_ID = :msgId")
    abstract fun updateMsgStatus(belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String,state:Int):Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET className=372,chatMsgType=:chatMsgType WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND  MSG_ID = :msgId")
    abstract fun updateMsgIsRevokeOnlyState(
        belongUserId:String=UserManager.getInstance().memberId,
        groupId: String,
        msgId: String,
        isRevoke: Int,
        chatMsgType: Int=MsgType.CHAT_TYPE_TEXT.value
    ): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET onlineFilePath = :url WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateImageOnlineUrl(belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String, url: String): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET onlineFilePath = :url WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateVoiceOnlineUrl( belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String, url: String): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET localFilePath = :path WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateImageLocalPath(belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String, path: String):Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET quoteFileIsLocalFile=1 , quoteFile = :path WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateQuoteFilePath( belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String, path: String):Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET  quoteFile = :path WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateVoiceQuoteLocalPath( belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String, path: String):Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET localFilePath = :path, quoteFileIsLocalFile=0 WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateVoiceLocalPath(belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId: String,path:String):Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET voiceContent = :content,visibility=:visible WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateVoiceContentAndVisible(belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId: String,content:String,visible:Int):Int?

    //这里不管是不是自己发的都向属于自己的@清空
    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET aitMsgId=NULL WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND MSG_ID=:msgId")
    abstract fun clearAitMsgId( belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId: String)

    /**
     * Besides the error details, this sets fault to 999. The row then drops out of the FAULT=0
     * reads, while getAllChatList and the paged readers without a fault filter still return it.
     */
    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET fault=999,errorType=:errorType, errorText=:errorText WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND MSG_ID=:msgId")
    abstract fun updateErrorText(belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String,errorType:Int,errorText:String): Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET visibility=:visible WHERE BELONG_USERID=:belongUserId and GROUP_ID = :groupId AND MSG_ID = :msgId")
    abstract fun updateVoiceContentVisible(belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId: String,visible:Int):Int?

    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE  WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME DESC")
    abstract fun getLastChatNote(belongUserId:String=UserManager.getInstance().memberId,groupId:String):GroupChatNote?

    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE  WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME ASC")
    abstract fun getFirstChatNote(belongUserId:String=UserManager.getInstance().memberId,groupId:String):GroupChatNote?

    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE  WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND SORT_TIME < :time ORDER BY SORT_TIME DESC")
    abstract fun getPreChatNote(belongUserId:String=UserManager.getInstance().memberId,groupId: String,time:Long):GroupChatNote?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET avatar = :avatar,nickname=:nickname WHERE BELONG_USERID=:belongUserId and MEMBER_ID=:memberId")
    abstract fun updateAvatarAndNickname(belongUserId:String=UserManager.getInstance().memberId,memberId:String, avatar:String,nickname:String):Int?

    @Query("UPDATE $TABLE_GROUP_CHAT_NOTE SET avatar = :avatar,nickname=:nickname WHERE BELONG_USERID=:belongUserId and FROM_UID=:fromUid")
    abstract fun updateAllAvatarAndNickname(belongUserId:String=UserManager.getInstance().memberId,fromUid:String,nickname:String,avatar:String):Int?

    @Query("SELECT $GROUP_NOTE_FILED,null as avatar ,null as nickname FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and (avatar is null OR nickname is null)")
    abstract fun getChatListWhenAvatarOrNicknameNull(belongUserId:String=UserManager.getInstance().memberId):List<GroupChatNote>

    /**
     * Keeps a row when at least one of avatar or nickname is set. A row with only one of them set
     * therefore also matches the query on the line above, and only rows with both null are left
     * out here.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and (avatar is not null OR nickname is not null)")
    abstract fun getChatListWhenAvatarOrNicknameNotNull(belongUserId:String=UserManager.getInstance().memberId):List<GroupChatNote>

    /**
     * The SQL comes from the SELECT_GROUP_NOTE_FILED constant. The only parameter this method
     * offers to bind is belongUserId, which defaults to the current member id.
     */
    @Query(SELECT_GROUP_NOTE_FILED)
    abstract fun getAllChatListForMe(belongUserId:String=UserManager.getInstance().memberId):List<GroupChatNote>

    /**
     * If a MSG_ID was stored more than once for this owner and group, the highest ID wins. For
     * example, rows with ID 7 and 12 give 12.
     */
    @Query("SELECT max(ID) FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and  GROUP_ID=:groupId and MSG_ID=:msgId")
    abstract fun getPrimaryKey(belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId:String):Long

    /**
     * Returns the number of rows deleted, which is 0 if nothing matched. A row with the same
     * MSG_ID in another group or for another owner is not touched.
     */
    @Query("DELETE FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND MSG_ID = :msgId")
    abstract fun deleteMsgByMsgId(belongUserId:String=UserManager.getInstance().memberId,groupId: String, msgId: String):Int?

    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME")
    abstract fun getAllChatList(belongUserId:String=UserManager.getInstance().memberId,groupId: String): List<GroupChatNote>

    /**
     * Uses the same query as getAllChatList, with the same parameters.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME")
    abstract fun getChatListOriginal(belongUserId:String=UserManager.getInstance().memberId,groupId: String): List<GroupChatNote>

    /**
     * Returns the single row at position offset in ascending SORT_TIME order and adds a computed
     * column, chatNoteAnywhereOffset = offset * 50. For example, offset 3 returns the
     * fourth-oldest row with chatNoteAnywhereOffset 150.
     */
    @Query("SELECT $GROUP_NOTE_FILED, :offset*50 AS chatNoteAnywhereOffset    FROM $TABLE_GROUP_CHAT_NOTE  WHERE  BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME LIMIT 1 OFFSET :offset")
    abstract fun getChatNoteAnywhereByOffset(belongUserId:String=UserManager.getInstance().memberId,groupId: String,offset:Int):GroupChatNote

    /**
     * 查出visibility为0的图片或语音消息
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and VISIBILITY=0 AND  CHATMSGTYPE in(1,2)")
    abstract fun getChatListByTypeImageOrVoiceForMe(belongUserId:String=UserManager.getInstance().memberId):List<GroupChatNote>

    /**
     * 查出visibility为0且ABOVE_TIME不为空的图片或语音消息
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and VISIBILITY=0 AND  CHATMSGTYPE in(1,2) AND ABOVE_TIME IS NOT NULL")
    abstract fun getChatListByTypeImageOrVoiceForMeHasQuote(belongUserId:String=UserManager.getInstance().memberId):List<GroupChatNote>

    /**
     * Newest first, paged by limit and offset: limit 20 with offset 40 gives the 41st to 60th
     * newest rows. Room re-runs the query and emits a fresh list whenever this table changes, so
     * collectors see inserts and patches made through the other methods.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME DESC LIMIT :limit OFFSET :offset")
    abstract fun getChatListFlow(belongUserId:String=UserManager.getInstance().memberId,groupId: String,limit:Int,offset:Int): Flow<List<GroupChatNote>>

    /**
     * Pages in ascending SORT_TIME order, oldest first, which is the opposite of getChatListFlow
     * and getNormalChatList. It applies no fault filter, so rows marked with fault 999 are
     * included.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM  $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId ORDER BY SORT_TIME LIMIT :limit OFFSET :offset")
    abstract fun getAllChatListExceptStateFail(belongUserId:String=UserManager.getInstance().memberId,groupId: String,limit:Int,offset:Int): List<GroupChatNote>


    /**
     * Like getChatListFlow but as a one-time list, keeping only rows with FAULT=0. Offsets
     * therefore count only normal rows: offset 20 skips the 20 newest normal rows, and failed rows
     * do not count toward it.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM  $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND FAULT =0 ORDER BY SORT_TIME DESC LIMIT :limit OFFSET :offset")
    abstract fun getNormalChatList(belongUserId:String=UserManager.getInstance().memberId,groupId: String,limit:Int,offset:Int): List<GroupChatNote>

    /**
     * Keyset paging. Pass the SORT_TIME of the oldest row already loaded to get up to limit older
     * rows, newest first. Because the comparison is strictly less than, rows whose SORT_TIME
     * equals time are skipped, including any others that share that exact timestamp.
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM  $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND SORT_TIME <:time ORDER BY SORT_TIME DESC LIMIT :limit")
    abstract fun getChatListByTime(belongUserId:String=UserManager.getInstance().memberId,groupId: String,limit:Int,time:Long):List<GroupChatNote>

    /**
     * 查找最后一条发送状态的消息
     */
    @Query("SELECT $GROUP_NOTE_FILED FROM  $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND FAULT =0 ORDER BY SORT_TIME DESC limit 1")
    abstract fun getLastNormalChatNote(belongUserId:String=UserManager.getInstance().memberId,groupId: String): GroupChatNote?

    @Query("SELECT $GROUP_NOTE_FILED FROM  $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND MSG_ID=:msgId")
    abstract fun getGroupChatNote(belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId:String):GroupChatNote?

    @Query("SELECT onlineFilePath FROM $TABLE_GROUP_CHAT_NOTE WHERE BELONG_USERID=:belongUserId and GROUP_ID=:groupId AND MSG_ID=:msgId")
    abstract fun getVoiceOnlineUrl(belongUserId:String=UserManager.getInstance().memberId,groupId: String,msgId:String):String?

}
