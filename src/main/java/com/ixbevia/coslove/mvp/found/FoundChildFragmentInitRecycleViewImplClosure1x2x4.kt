/*
 * Chat click handler for a row: it reports a click event, then, for a logged-in user, clears that
 * role's unread count and opens the chat screen with the role, nickname and avatar; otherwise it
 * opens the login authorization flow.
 */
package com.ixbevia.coslove.mvp.found

import android.os.Bundle
import android.view.View

import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils

class FoundChildFragmentInitRecycleViewImplClosure1x2x4(private val fragment: FoundChildFragment,
                           private val item: AppearBean.ListBean)
    : (View.OnClickListener, View) -> Unit {
    override fun invoke(v: View.OnClickListener, it: View) {
        // The event is reported before the login check, so clicks from logged-out users are
        // counted too.
        reportEvent("click", "aibing_click", "discovery",
            "tab_id", fragment.curData?.id,
            "character_id", item.role,
            "click_type", "chat"
        )
        if (UserManager.getInstance().isLogin()) {
            // 清零该角色的未读数并刷新主页角标
            fragment.msgVM.findMsgNoteFromMsgList(item.role)?.let {
                // The local note and the stored count are both zeroed so the list and the badge
                // agree.
                it.infoNum = 0
                // A null role is passed on as an empty string.
                fragment.msgVM.updateMsgNum(it.role ?: "", 0)
                (fragment.activity as? MainActivity)?.refreshUnReadNum()
            }

            val bundle = Bundle()
            bundle.put("role", item.role)
            bundle.put("nickname", item.nickname)
            bundle.put("avatar", item.avatarUrl)
            ARouterUtils.go("/main/ChatDetailActivity", bundle)
        } else {
            ShanYanManager.openLoginAuth("AppearFragment#itemClicked", false)
        }
    }
}
