/*
 * Strips the package-added and package-removed actions from an IntentFilter, then registers the
 * receiver through the matching platform registerReceiver overload with the same arguments. All
 * three static entry points call removeAction first, so the platform only ever sees the filtered
 * filter. The filter is edited in place, so the caller's own IntentFilter object loses those
 * actions too.
 */
package com.ixbevia.coslove.safe

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import com.ixbevia.coslove.utils.KLog
import com.yl.lib.sentry.hook.util.PrivacyLog

class RegisterReceiverProxy {
    object Proxy {
        /**
         * Matched by exact string equality; every other action stays in the filter.
         */
        private val needRemoveAction = arrayListOf(
            "android.intent.action.PACKAGE_REMOVED",
            "android.intent.action.PACKAGE_ADDED"
        )

        @SuppressLint("PrivacyBroadCast")
        @JvmStatic
        @Suppress("unused")
        fun registerReceiver(
            contextWrapper: ContextWrapper,
            receiver: BroadcastReceiver?, filter: IntentFilter?
        ): Intent? {
            removeAction(filter)
            return contextWrapper.registerReceiver(receiver, filter)
        }

        @SuppressLint("PrivacyBroadCast")
        @JvmStatic
        @Suppress("unused")
        fun registerReceiver2(
            context: Context,
            receiver: BroadcastReceiver?, filter: IntentFilter?
        ): Intent? {
            removeAction(filter)
            return context.registerReceiver(receiver, filter)
        }

        @SuppressLint("PrivacyBroadCast")
        @JvmStatic
        @Suppress("unused")
        fun registerReceiver(
            context: Context,
            receiver: BroadcastReceiver?,
            filter: IntentFilter?,
            broadcastPermission: String?,
            scheduler: Handler?
        ): Intent? {
            removeAction(filter)
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }

        /**
         * Does nothing when filter is null. Removal goes through the iterator itself, so the
         * action list can shrink while it is being walked. Example: a filter holding PACKAGE_ADDED
         * and SCREEN_ON keeps only SCREEN_ON.
         */
        private fun removeAction(filter: IntentFilter?) {
            filter?.actionsIterator()?.let {
                while (it.hasNext()) {
                    val action = it.next()
                    Log.i("RegisterReceiverProxy", "action=$action")
                    if (needRemoveAction.contains(action)) {
                        it.remove()
                        PrivacyLog.Log.i("移除敏感广播：$action")
                        KLog.i("RegisterReceiverProxy", "移除敏感广播：$action")
                    }
                }
            }
        }
    }
}
