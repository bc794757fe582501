/*
 * Stores and reads chat notes as ChatNote rows through chatDao(), converting them to and from
 * ChatMsgInfo with an adapter resolved once for ChatNote. Writes convert each ChatMsgInfo with
 * fromChatMsgInfo and silently drop anything that does not come out as a ChatNote. Reads map each
 * returned row back with toChatMsgInfo and give an empty list when the DAO returns null. Member
 * photo unlocking runs on a ThreadManager task guarded by a volatile flag, writes the changed rows
 * back, and then posts an event bus message.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapter
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapterResolver
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.ChatNote
import com.ixbevia.coslove.manager.db.code.chatDao
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.common.utils.ThreadManager

class AIChatNoteDaoManager(resolver: ChatRoomAdapterResolver) {

  /**
   * Resolved once at construction. Its type is ChatRoomAdapter<Any>, so every write checks that
   * the converted value really is a ChatNote before handing it to the DAO.
   */
  val adapter: ChatRoomAdapter<Any> = resolver.resolve(ChatNote::class.java)


  /**
   * 插入一条AI聊天消息
   */
  fun insert(chatNote: ChatMsgInfo) {
    // The local name shadows the parameter. A conversion that is not a ChatNote ends the call
    // without touching the database.
    val chatNote = adapter.fromChatMsgInfo(chatNote)
    if (chatNote !is ChatNote) {
      return
    }
    chatDao().insert(chatNote)
  }

  /**
   * 插入一条本地的聊天记录，已存在则合并后更新
   */
  fun insertReplace(chatNote: ChatMsgInfo) {
    val insertChatNote = adapter.fromChatMsgInfo(chatNote)
    if (insertChatNote !is ChatNote) {
      return
    }
    // The third and fourth lookup arguments swap depending on the sender. Outgoing notes pass
    // memberId() then role, and incoming notes pass role then memberId(). A null role or chatMsgId
    // is looked up as an empty string.
    val dbNode = if (insertChatNote.fromUserId.isMe()) {
      chatDao().getAIChatNote(insertChatNote.role ?: "", insertChatNote.chatMsgId ?: "", memberId(), insertChatNote.role ?: "")
    } else {
      chatDao().getAIChatNote(insertChatNote.role ?: "", insertChatNote.chatMsgId ?: "", insertChatNote.role ?: "", memberId())
    }
    if (dbNode == null) {
      chatDao().insert(insertChatNote)
    } else {
      // The stored row's copy(insertChatNote) produces the merged note, which is then written with
      // update instead of a second insert.
      val mergeNote = dbNode.copy(insertChatNote)
      chatDao().update(mergeNote)
    }
  }

  /**
   * insert all
   */
  fun insertAll(chatNoteList: List<ChatMsgInfo>) {
    // Using as? inside mapNotNull drops failed conversions one by one, so one bad item does not
    // block the rest. An all-dropped or empty input returns before calling the DAO.
    val insertDataList = chatNoteList.mapNotNull { adapter.fromChatMsgInfo(it) as? ChatNote }
    if (insertDataList.isEmpty()) {
      return
    }
    chatDao().insertAll(insertDataList)
  }

  /**
   * update
   */
  fun update(chatNote: ChatMsgInfo) {
    val uptAtChatMsgInfo = adapter.fromChatMsgInfo(chatNote)
    if (uptAtChatMsgInfo !is ChatNote) {
      return
    }
    chatDao().update(uptAtChatMsgInfo)
  }

  /**
   * update all list
   */
  fun updateAll(chatNoteList: List<ChatMsgInfo>) {
    val uptDataList = chatNoteList.mapNotNull { adapter.fromChatMsgInfo(it) as? ChatNote }
    if (uptDataList.isEmpty()) {
      return
    }
    chatDao().updateAll(uptDataList)
  }

  /**
   * 获取某个人的所有聊天记录
   */
  fun getChatNodeListByRole(role: String): List<ChatMsgInfo> {
    // The DAO gets the role plus 1000L. A null result from the DAO yields an empty list.
    val daoNoteList = chatDao().getChatNodeListByRole(role, 1000L)
    val list = mutableListOf<ChatMsgInfo>()
    daoNoteList?.forEach {
      list.add(adapter.toChatMsgInfo(it))
    }
    return list
  }

  /**
   * 根据ChatMsgId获取聊天记录
   */
  fun getChatNodeByMsgId(role: String, fromUserId: String, toUserId: String, chatMsgId: String): ChatMsgInfo? {
    // Returns null as soon as the DAO finds no row, so the adapter only ever sees a real note.
    val dbNote = chatDao().getChatNodeByMsgId(fromUserId, toUserId, chatMsgId) ?: return null
    return adapter.toChatMsgInfo(dbNote)
  }

  /**
   * 更新消息的已读状态，失败返回-1
   */
  fun updateIsRead(role: String, fromUserId: String, toUserId: String, chatMsgId: String, isRead: Boolean): Int {
    // The DAO's count is returned as is, and -1 is returned only when the DAO gives null.
    return chatDao().updateIsRead(fromUserId, toUserId, chatMsgId, isRead) ?: -1
  }

  /**
   * 标记消息为点击已读，失败返回-1
   */
  fun updateMsgIsClickToRead(role: String, fromUserId: String, toUserId: String, chatMsgId: String): Int {
    return chatDao().updateMsgIsClickToRead(fromUserId, toUserId, chatMsgId) ?: -1
  }

  /**
   * 插入一条聊天消息，重发的消息不插入
   */
  fun insertChatNoteMsg(chatNote: ChatMsgInfo, isResend: Boolean) {
    val note = adapter.fromChatMsgInfo(chatNote)
    if (note !is ChatNote) {
      return
    }
    // The insert needs both a non-empty role and isResend false. For example, role "" or isResend
    // true writes nothing.
    if (!note.role.isNullOrEmpty() && !isResend) {
      chatDao().insert(note)
    }
  }

  fun deleteChatRecord(role: String?, fromUid: String, toUid: String, msgId: String) {
    chatDao().deleteChatRecord(fromUid, toUid, msgId)
  }

  fun getChatNodeByMsgIdAndRole(role: String, formId: String, toUserId: String, chatMsgId: String): ChatMsgInfo? {
    val dbNote = chatDao().getChatNodeByMsgIdAndRole(role, formId, toUserId, chatMsgId) ?: return null
    return adapter.toChatMsgInfo(dbNote)
  }

  fun clearChatRecord(role: String?) {
    // A null role is cleared as the empty string.
    chatDao().clearAllChatRecordByRole(role ?: "")
  }

  fun getChatNodeListByRelatedId(relatedId: String): List<ChatMsgInfo> {
    val daoNoteList = chatDao().getChatNodeListByRelatedId(relatedId)
    val list = mutableListOf<ChatMsgInfo>()
    daoNoteList?.forEach {
      list.add(adapter.toChatMsgInfo(it))
    }
    return list
  }

  fun getUnReadNum(role: String): Int {
    return chatDao().getUnReadNum(role)
  }

  fun deleteChatRecordByMsgType(role: String?, chatMsgId: String?, chatMsgType: Int) {
    chatDao().deleteChatRecordByMsgType(role, chatMsgId, chatMsgType)
  }

  /**
   * 更新消息的时间戳
   */
  fun updateTimestamp(fromUserId: String, toUserId: String, role: String, chatMsgId: String, timestamp: Long) {
    chatDao().updateTimestamp(fromUserId, toUserId, role, chatMsgId, timestamp)
  }

  fun updateAllMsgIsRead(role: String, isRead: Boolean) {
    chatDao().updateMsgIsRead(role, isRead)
  }

  /**
   * Offset defaults to 0 but comes before limit, so a caller relying on the default must pass
   * limit by name.
   */
  fun getMsgCenterList(role: String, fromUid: String, offset: Long = 0L, limit: Long): List<ChatMsgInfo> {
    val daoNoteList = chatDao().getMsgCenterList(role, fromUid, offset, limit)
    val list = mutableListOf<ChatMsgInfo>()
    daoNoteList?.forEach {
      list.add(adapter.toChatMsgInfo(it))
    }
    return list
  }

  fun findAllUnreadMsgFromMsgCenter(role: String, fromUid: String, hasRed: Boolean): List<ChatMsgInfo> {
    val daoNoteList = chatDao().findAllUnreadMsgFromMsgCenter(role, fromUid, hasRed)
    val list = mutableListOf<ChatMsgInfo>()
    daoNoteList?.forEach {
      list.add(adapter.toChatMsgInfo(it))
    }
    return list
  }

  fun clearAllChatRecordByRole(belongUserId: String, role: String) {
    chatDao().clearAllChatRecordByRole(role)
  }

  fun clearAllChatRecord() {
    chatDao().clearAllChatRecord()
  }

  /**
   * Sets unlockStatus to 2 only on the returned copies and never writes them back. The role is
   * passed to the DAO twice.
   */
  @Deprecated("废弃")
  fun unLockNoteListByMember(role: String): List<ChatMsgInfo> {
    val list = mutableListOf<ChatMsgInfo>()
    val daoNoteList = chatDao().findAllLockImageNoteList(role, role)
    LogUtils.i("获取所有的待会员解锁数据")
    daoNoteList?.forEach {
      it.unlockStatus = 2
      list.add(adapter.toChatMsgInfo(it))
    }
    return list
  }

  /**
   * Set for the whole posted unlock run so that a second run posted meanwhile returns at once.
   * Volatile makes the flag visible across threads.
   */
  @Volatile
  private var updating = false

  /**
   * 会员解锁所有待会员解锁的聊天照片
   */
  fun unLockAllImageByMember() {
    // Non-members return here, before any task is posted.
    if (!UserManager.instance.isMember()) {
      LogUtils.i("未开通会员，不用触发解锁相册")
      return
    }
    LogUtils.i("已开通会员，检查解锁所有已接收的待会员解锁的聊天照片")
    ThreadManager.post(1) {
      if (updating) {
        return@post
      }
      updating = true
      val listData = chatDao().findAllLockImageNoteListNew()
      LogUtils.i("找到该用户所有需要会员解锁的照片" + listData)
      // Every locked row is marked with unlockStatus 2 in memory, and insertAll then writes the
      // whole list back.
      listData?.forEach {
        it.unlockStatus = 2
      }
      listData?.let {
        chatDao().insertAll(it)
      }
      LogUtils.i("会员相册数据库已全部更新未解锁状态")
      // Posted after the write, even when the DAO returned null, so listeners reading the database
      // see the updated rows. The payload is null.
      EventBusUtils.post(EventBusBean("KEY_UNLOCK_ALL_MEMBER_ALBUM", null))
      LogUtils.i("发送更新会员相册ui显示事件")
      // Cleared only at the end, so if the task throws, the flag stays true and later runs return
      // early.
      updating = false
    }
  }

  /**
   * 获取聊天的上下文数据
   */
  fun getChatTurnsContext(belongUserId: String, role: String): List<ChatMsgInfo> {
    val list = mutableListOf<ChatMsgInfo>()
    // The DAO gets the role plus 100 and 0. The belongUserId parameter is not passed on.
    val daoNoteList = chatDao().findChatTurnsContext(role, 100, 0)
    daoNoteList?.forEach {
      list.add(adapter.toChatMsgInfo(it))
    }
    return list
  }

  /**
   * 获取最新的聊天轮数
   */
  fun getRoleChatTurnList(role: String): List<ChatNote> {
    // Unlike the other reads, this returns ChatNote entities directly without adapter conversion.
    val listChatTurn = chatDao().getRoleChatTurnList(role, 150L)
    return listChatTurn
  }

  /**
   * 更新消息的推送类型
   */
  fun updatePushType(role: String?, chatMsgId: String?, pushType: Int) {
    chatDao().updatePushType(role, chatMsgId, pushType)
  }

  /**
   * 更新所有的推送类型
   */
  fun updateAllRolePushType(pushType: Int) {
    chatDao().updateAllRolePushType(pushType)
  }

  /**
   * 删除所有的推送类型
   */
  fun deleteAllRolePushType(pushType: Int) {
    chatDao().deleteAllRolePushType(pushType)
  }

  fun updateChatModel(role: String?, chatMsgId: String?, chatModel: Int) {
    chatDao().updateChatModel(role, chatMsgId, chatModel)
  }

  fun getComparedContent(role: String?, chatMsgId: String?): String? {
    return chatDao().getComparedContent(role, chatMsgId)
  }

  fun setComparedContent(role: String?, chatMsgId: String?, content: String) {
    chatDao().setComparedContent(role, chatMsgId, content)
  }

  fun updateMeImageUrl(role: String?, chatMsgId: String?, url: String) {
    chatDao().updateMeImageUrl(role, chatMsgId, url)
  }

  fun updateMsgState(role: String?, chatMsgId: String?, state: Int, fromId: String?, toId: String?) {
    chatDao().updateMsgState(role, chatMsgId, state, fromId, toId)
  }

  /**
   * 更新动态loading的一个图标
   */
  fun updateDynamicItemStatus(status: Int, msg: ChatMsgInfo) {
    // The row is identified by the message's role, chatMsgId, fromUserId and toUserId, and only
    // its status changes.
    chatDao().updateDynamicItemStatus(msg.role, msg.chatMsgId, msg.fromUserId, msg.toUserId, status)
  }

  /**
   * 更新动态loading的一个图标
   */
  fun updateDynamicItemStatusAndImage(status: Int, image: String, msg: ChatMsgInfo) {
    // Same row match as updateDynamicItemStatus, but the image is written together with the
    // status.
    chatDao().updateDynamicItemStatusAndImage(msg.role, msg.chatMsgId, msg.fromUserId, msg.toUserId, status, image)
  }

  /**
   * 更新消息的xinYuContent
   */
  fun updateXinYuContent(msg: ChatMsgInfo) {
    // Writes msg.xinYuContent to the row matched by the message's role, id, sender and receiver.
    chatDao().updateXinYuContent(msg.role, msg.chatMsgId, msg.fromUserId, msg.toUserId, msg.xinYuContent)
  }

  /**
   * 更新信誉积分
   */
  fun updateCalculateScore(role: String?, msgId: String?, score: Int) {
    // memberId() and role are passed as the participant pair around msgId, together with the
    // score.
    chatDao().updateCalculateScore(role, msgId, memberId(), role, score)
  }
}
