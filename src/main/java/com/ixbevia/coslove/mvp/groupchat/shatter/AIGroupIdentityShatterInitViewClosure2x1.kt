/*
 * Applies a picked role identity: saves it on the owner, shows its avatar with a 1dp stroke,
 * reveals the change icon and publishes the avatar and nickname through UserManager.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.teltevia.glidedslib.loadImage

internal class AIGroupIdentityShatterInitViewClosure2x1(
    private val owner: AIGroupIdentityShatter
) : (RoleIdentity) -> Unit {
    override fun invoke(it: RoleIdentity) {
        owner.myIdentityId = it.id
        owner.roleIdentity = it
        owner.binding.avatarView.setStrokeWidth(1.dp2px)
        owner.binding.avatarView.loadImage(it.avatarUrl)
        owner.binding.ivChange.visibility = View.VISIBLE
        //更新全局ID
        UserManager.getInstance().identityAvatar = it.avatarUrl
        UserManager.getInstance().identityNickname = it.nickname
        // Redraws the whole list after the global fields change; nothing happens if that shatter
        // or its adapter is null.
        owner.getShatter<AIGroupChatRecycleViewShatter>()?.adapter?.notifyDataSetChanged()
        // Runs the follow-up closure 3000 ms later.
        owner.runOnUiThread(
          3000L, AIGroupIdentityShatterInitViewClosure2x1x1(owner)
        )
    }
}
