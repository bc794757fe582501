/*
 * Each value reaching this collector turns teenager mode on, shows a toast, opens the main screen,
 * finishes the given activity, then sends Unit downstream.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns teenager mode on and returns to the main screen.
 */
class OpenTeenagerMapCollector<T> constructor(
    private val collector: FlowCollector<Unit>,
    private val activity: TeenagerPassWordActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a JSONObject fails here with ClassCastException before any state
        // changes.
        val jsonObject = value as JSONObject
        KvModel.isInTeenagerMode = true
        ToastUtils.show("青少年模式设置成功")
        internalStartActivity(activity, MainActivity::class.java, arrayOf())
        // Finishing this activity after the start call leaves the main screen in its place.
        activity.finish()
        return collector.emit(Unit)
    }
}
