/*
 * Runs once a group id is known: closes the load dialog, routes to the AI group chat screen with
 * the id under "aiGroupId", then finishes this activity.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import android.os.Bundle
import com.ixbevia.lib_router.ARouterUtils

class CreateGroupChatActivityInitObserverClosure1x1x1 constructor(private val activity: CreateGroupChatActivity,
                                                                  private val id: String) : () -> Unit {

    override fun invoke() {
        activity.loadDialog.dismiss()
        val bundle = Bundle()
        bundle.putString("aiGroupId", id)
        ARouterUtils.go("/main/AIGroupChatActivity", bundle)
        activity.finish()
    }
}
