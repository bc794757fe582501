/*
 * Loads up to 50 AI group chat records older than the current time from the Room store. It then
 * switches to the main dispatcher and either runs the balance check (no records) or posts a
 * reload-message prompt.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadCapsuleWithAiGroupViewModel.loadCapsuleImpl(
    aiGroupId: String,
    stone: StoneInfo,
    common: DetailCommon,
) {
    // This query runs on the caller's dispatcher. Only the branching below switches to Main.
    val chatList = RoomManager.aiGroup().getChatList(aiGroupId, 50, TimeManager.currentTimeMillis())
    withContext(Dispatchers.Main) {
        // 没有聊天记录直接检查余额，否则提示是否重新加载消息
        if (chatList.isEmpty()) {
            checkMoney(stone, aiGroupId, common)
        } else {
            loadAiGroupLd.value = LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ReloadMsgTip(stone, aiGroupId, common)
        }
    }
}
