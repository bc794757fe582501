/*
 * Deletes one chat message from the local room store, then keeps the session's note row in step
 * with what is left and marks the message as state 4 in the list. It runs as a suspend closure
 * that takes a CoroutineScope. The database calls run on the caller's dispatcher, and only the
 * state change switches to Dispatchers.Main. The live session id used for the note row comes from
 * an ILiveParams shatter, found in whichever shatter manager the opt holds.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.manager.db.dao.MessageNoteDao
import com.ixbevia.coslove.mvp.chatlist.content
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveChatItemPopViewOptDeleteItemMsgClosure(
    private val data: ChatMsgInfo,
    private val position: Int,
    private val opt: LiveChatItemPopViewOpt,
    private val adapter: BindingAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null session or message ids fall back to an empty string. The delete runs before the
        // last-note lookup below, which queries the same session.
        RoomManager.liveChat(data.chatDataType).deleteMsgByMsgId(
            data.chatSessionId ?: "",
            data.chatMsgId ?: ""
        )
        KLog.i(
            "WorldChatItemPopViewImpl",
            "删除消息 position = $position data = $data"
        )
        // With no fragment the activity shatter manager is searched, otherwise the fragment one.
        // If that manager is null, liveId stays null and the note calls get an empty id.
        val liveParams = if (opt.fragment == null) {
            opt.shatterManager?.let { findLiveParams(it.shatterCache) }
        } else {
            opt.shatterManagerFragment?.let { findLiveParams(it.shatterCache) }
        }
        val liveId = liveParams?.sessionId

        val curId = UserManager.getInstance().memberId
        // The item just above the deleted one decides the path: at position 0 with no other item
        // in the list, the note is cleared rather than updated.
        val lastItem = position - 1
        // Example: deleting position 0 with itemCount 1 clears the note; position 0 with itemCount
        // 3, or any position from 1 up, updates it.
        if (lastItem < 0 && adapter.itemCount <= 1) {
            KLog.i("WorldChatItemPopViewImpl", "删除消息 已经没有消息")
            val dao: MessageNoteDao = CosLoveRoomDb.msgDao()
            dao.updateWhenClearMsg(liveId ?: "")
        } else {
            //查询最后一条并更新
            val proData = RoomManager.liveChat(data.chatDataType)
                .getLastNormalChatNote(data.chatSessionId ?: "")
            KLog.i(
                "WorldChatItemPopViewImpl",
                "删除消息 proData=$proData"
            )
            // When no remaining normal note is found, the note row is left unchanged.
            proData?.also {
                val dao: MessageNoteDao = scope.msgDao()
                dao.updateLastMsg(
                    liveId ?: "",
                    it.timestamp,
                    it.content ?: "",
                    it.chatMsgType,
                    it.state
                ).orDef()
            }
        }
        //列表中的消息不移除，只将状态标记为 4
        withContext(Dispatchers.Main) {
            data.state = 4
            // The item stays at the same position; only its state field is changed.
            adapter.edit(position) {
                if (it is ChatMsgInfo) it.state = 4
            }
        }
    }

    //按类名从缓存中查找，接口类型找不到时再从全部缓存中匹配并写回缓存
    private fun findLiveParams(cache: ShatterCache): ILiveParams? {
        // Once found, the write-back under this tag lets later calls hit the direct lookup. If a
        // non-ILiveParams shatter is stored under the tag, the safe cast returns null.
        val tag = ILiveParams::class.java.simpleName
        var shatter: Shatter? = cache.getShatter(tag)
        if (ILiveParams::class.java.isInterface && shatter == null) {
            // Takes the first matching entry in the map's iteration order.
            val entry = cache.cacheMap.entries.firstOrNull { it.value is ILiveParams } ?: return null
            shatter = entry.value
            cache.cacheMap[tag] = shatter
        }
        return shatter as? ILiveParams
    }
}
