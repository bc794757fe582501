/*
 * Writes a caller-supplied MessageNote back through the message DAO's update, as a suspend lambda
 * that does not use its CoroutineScope argument.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import kotlinx.coroutines.CoroutineScope

/**
 * 保存对方会话信息
 */
internal class LiveSettingViewModelSaveMessageNoteClosure(
    private val messageNote: MessageNote
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CosLoveRoomDb.msgDao().update(messageNote)
    }
}
