/*
 * Wraps the default EventBus instance. Register and unregister check isRegistered first, so
 * repeated calls do nothing. The post methods pass events through unchanged.
 */
package com.ixbevia.coslove.base.bus

import android.util.Log

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    fun register(subscriber: Any?) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any?) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun cancelEvent(event: Any?) {
        try {
            // Any exception from cancelling delivery is logged under this tag and not rethrown.
            EventBus.getDefault().cancelEventDelivery(event)
        } catch (e: Exception) {
            Log.e("EventBusUtils", "" + e.message)
        }
    }

    @JvmStatic
    fun post(event: Any?) {
        EventBus.getDefault().post(event)
    }

    fun postSticky(event: Any?) {
        EventBus.getDefault().postSticky(event)
    }

    fun sendEvent(event: EventBusBean<*>?) {
        EventBus.getDefault().post(event)
    }
}
