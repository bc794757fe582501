/*
 * Handles JPush SDK callbacks: most overrides call the superclass handler and then log what they
 * received. When a notification arrives, the receiver also checks PushClient.isForeground and
 * cancels that notification by its id if the app is in the foreground. onMessage only logs and
 * does not call super.
 */
package com.ixbevia.coslove

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.ixbevia.coslove.push.PushClient
import com.ixbevia.coslove.utils.KLog

class PushMessageReceiver : JPushMessageReceiver() {
    /**
     * 自定义消息推送
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
    }

    /**
     * 通知栏点击打开
     */
    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage)
        Log.e(TAG, "[onNotifyMessageOpened] $notificationMessage")
    }

    /**
     * 通知到达
     */
    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
        KLog.i("PushClient", "收到通知 $notificationMessage")
        // Cast to a nullable NotificationManager, so if no service is returned, the safe-call
        // cancel below is skipped instead of throwing.
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val id = notificationMessage.notificationId
        // Only IllegalArgumentException is caught and printed; any other exception from this block
        // propagates out of the callback.
        try {
            KLog.i("PushClient", "收到消息，是否在前台=${PushClient.isForeground}")
            // The flag is read at arrival time; for example, if it is true, the notification with
            // this id is removed from the tray, so a user already in the app does not see it.
            if (PushClient.isForeground) {
                //应用在前台时取消该通知
                notificationManager?.cancel(id)
            }
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }

    override fun onAliasOperatorResult(
        context: Context,
        jPushMessage: JPushMessage
    ) {
        super.onAliasOperatorResult(context, jPushMessage)
        Log.e(TAG, "[onAliasOperatorResult] $jPushMessage")
    }

    override fun onConnected(context: Context, isConnect: Boolean) {
        super.onConnected(context, isConnect)
        Log.d(TAG, "onConnected: $isConnect")
        // The registration ID is logged only when connected, not on disconnects.
        if (isConnect) {
            Log.d(TAG, "rid: " + JPushInterface.getRegistrationID(context))
        }
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        Log.d(TAG, "onCommandResult: ${cmdMessage.cmd}")
    }

    companion object {
        private const val TAG = "PushMessageReceiver"
    }
}
