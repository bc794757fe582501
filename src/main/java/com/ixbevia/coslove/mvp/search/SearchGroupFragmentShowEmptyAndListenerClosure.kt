/*
 * Click handler for the empty-result view. A logged-in user gets a click event reported and is
 * routed to the group chat creation screen. Otherwise the login authorization flow opens and
 * nothing is reported.
 */
package com.ixbevia.coslove.mvp.search

import android.view.View
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.lib_router.ARouterUtils

object SearchGroupFragmentShowEmptyAndListenerClosure: (View)->Unit{
    override fun invoke(it: View) {
        if (UserManager.instance.isLogin()) {
            "click".reportEvent("no_result_create_character","search_result",arrayOf("search_type", "ai_groupchat",))
            ARouterUtils.go("/main/CreateGroupChatActivity")
        } else {
            ShanYanManager.openLoginAuth("SearchActivity#showEmptyAndListener", false)
        }
    }
}
