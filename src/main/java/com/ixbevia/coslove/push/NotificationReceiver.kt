/*
 * Opens the chat screen for the role, nickname and avatar extras of a received broadcast. With no
 * tracked activities it launches MainActivity beneath ChatDetailActivity so backing out of the
 * chat lands on the main screen; otherwise it starts only the chat screen.
 */
package com.ixbevia.coslove.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val role = intent?.getStringExtra("role")
        val nickname = intent?.getStringExtra("nickname")
        val avatar = intent?.getStringExtra("avatar")
        if (GlobalActivityManager.getActivityStack().isEmpty()) {
            val mainIntent = Intent(context, MainActivity::class.java).apply {
                // Only the first intent passed to startActivities needs NEW_TASK from a
                // non-activity context; the chat intent joins that task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val targetIntent = Intent(context, ChatDetailActivity::class.java).apply {
                putExtra("role", role)
                putExtra("nickname", nickname)
                putExtra("avatar", avatar)
            }
            (mainIntent to targetIntent).apply {
                context?.startActivities(arrayOf(first, second))
            }
        } else {
            val targetIntent = Intent(context, ChatDetailActivity::class.java).apply {
                putExtra("role", role)
                putExtra("nickname", nickname)
                putExtra("avatar", avatar)
                // Needed because the receiver's context is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context?.startActivity(targetIntent)
        }
    }

}
