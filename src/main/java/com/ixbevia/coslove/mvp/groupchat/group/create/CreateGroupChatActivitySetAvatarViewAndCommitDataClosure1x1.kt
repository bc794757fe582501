/*
 * Picks one of five image slots in a group layout by position and loads a role's avatar into it,
 * suspending until the load ends. The Boolean result is whatever the activity's asyncLoadImage
 * reports for that slot.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.userAvatar
import com.gcssloop.widget.RCImageView
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the avatar of one role into the matching image slot; falls back to the user's own avatar when the role is the user and has no url.
 */
class CreateGroupChatActivitySetAvatarViewAndCommitDataClosure1x1(val index: Int, val view: View, val role: CreateGroupRole, val activity: CreateGroupChatActivity) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {

        // Indexes 0 to 4 map to iv_1 to iv_5; any other index, for example 5 or -1, loads into
        // iv_1 as well.
        val imageView = when (index) {
            0 -> view.findViewById<RCImageView>(R.id.iv_1)
            1 -> view.findViewById<RCImageView>(R.id.iv_2)
            2 -> view.findViewById<RCImageView>(R.id.iv_3)
            3 -> view.findViewById<RCImageView>(R.id.iv_4)
            4 -> view.findViewById<RCImageView>(R.id.iv_5)
            else -> view.findViewById<RCImageView>(R.id.iv_1)
        }

        return if (role.role.isMe()) {
            if (role.avatarUrl.isNullOrEmpty()) {
                // The url comes from userAvatar read through the coroutine scope, and this path
                // runs only when the role is the user and the role's own url is null or empty.
                scope.userAvatar().run {
                    activity.asyncLoadImage(this, imageView)
                }
            } else {
                activity.asyncLoadImage(role.avatarUrl, imageView)
            }
        } else {
            activity.asyncLoadImage(role.avatarUrl, imageView)
        }

    }
}
