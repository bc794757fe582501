/*
 * Looks up the stored conversation record for one user id and publishes it to the view model's
 * messageNoteLD. When no record exists and isSave is 1, it first inserts a record built from
 * userInfo, then reads it back from the database so the posted value is the stored row. It runs as
 * a suspend lambda given a CoroutineScope, which it does not use.
 */
package com.ixbevia.coslove.mvp.live.setting

import android.text.TextUtils
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope

/**
 * 获取对方会话信息
 */
internal class LiveSettingViewModelGetMessageNoteClosure(
    private val userId: String?,
    private val isSave: Int,
    private val userInfo: CharacterInfo?,
    private val model: LiveSettingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var member_id: String? = UserManager.getInstance().memberId
        // A null userId is queried with an empty key. If nothing is found and isSave is anything
        // other than 1, the else branch posts null.
        val messageNote = CosLoveRoomDb.msgDao().getMessageNote(userId ?: "");
        //如果数据库不存在该数据，且 isSave 为 1，新建一条
        if (messageNote == null && isSave == 1) {
            KLog.i("LiveSettingViewModel", "MessageNote是空的，新建一条空数据保存设置")
            //从无到有，先插入一条数据
            val innerMessageNote = MessageNote()
            innerMessageNote.role = userId
            innerMessageNote.belongUserId = member_id
            var nickname: String? = userInfo?.nickname
            // Nickname and avatar are copied only when non-empty; otherwise those fields keep
            // whatever MessageNote() gives them.
            if (!TextUtils.isEmpty(nickname)) innerMessageNote.nickname =
                nickname
            var avatar: String? = userInfo?.avatar
            if (!TextUtils.isEmpty(avatar)) innerMessageNote.avatarUrl = avatar
            innerMessageNote.chatMsgType = 0
            innerMessageNote.timestamp = 0
            innerMessageNote.content = ""
            innerMessageNote.state = 3
            innerMessageNote.notDisturb = 0
            innerMessageNote.liveChat = 1
            innerMessageNote.liveChatType = 0
            innerMessageNote.chatMemberId = userInfo?.sessionId
            CosLoveRoomDb.msgDao().insert(innerMessageNote)
            // The record is queried again after insert so observers receive the row as the DAO
            // returns it, not the local object.
            val single =
                CosLoveRoomDb.msgDao().getMessageNote(userId ?: "")
            // postValue hands the value to LiveData for delivery on the main thread, so this can
            // be called from the coroutine.
            model.messageNoteLD.postValue(
                single
            )

        } else model.messageNoteLD.postValue(
            messageNote
        )
    }
}
