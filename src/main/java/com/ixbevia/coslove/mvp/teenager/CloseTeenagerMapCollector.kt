/*
 * For each value it receives, it runs the side effects of closing teenager mode: it clears the
 * stored password and mode flag, shows a toast, opens MainActivity and finishes the activity.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class CloseTeenagerMapCollector(
    private val collector: FlowCollector<Unit>,
    private val activity: TeenagerPassWordActivity
) : FlowCollector<JSONObject?> {
    override suspend fun emit(value: JSONObject?) {
        KvModel.teenagerPassword = ""
        KvModel.isInTeenagerMode = false
        ToastUtils.show("关闭成功")
        activity.internalStartActivity(MainActivity::class.java)
        activity.finish()
        // The received JSON is ignored, so downstream only learns that the close completed.
        return collector.emit(Unit)
    }
}
