/*
 * Loads the stored chat nodes for a role and decides between asking the user about reloading
 * messages and going straight to a balance check.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.orDef

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadCapsuleViewModel.requestRoleChatList(
    common: DetailCommon,
    stoneInfo: StoneInfo,
    chatRole: String,
    isConnectStory: Boolean
) {
    val userId = UserManager.getInstance().memberId
    // Only nodes whose fromUserId matches the current member count, so history stored for any
    // other user does not trigger the tip.
    val chatList = RoomManager.aiChat().getChatNodeListByRole(
        role = common.role ?: ""
    ).filter {
        it.fromUserId == userId
    }
    // Both outcomes, setting loadCapsuleLd.value and calling checkMoney, run on the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        //如果有聊天记录 就显示重回消息弹窗 无需在展示；
        if (chatList.size.orDef() == 0) {
            //去查询用户余额
            checkMoney(stoneInfo, common, chatRole, isConnectStory)
        } else {
            reportEvent("show","use_memory_capsule_confirmation","memory_capsule","capsule_id", common.id)
            loadCapsuleLd.value =
                LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip(stoneInfo, common, isConnectStory)
        }
    }
}
