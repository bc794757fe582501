/*
 * Decides whether to show the invite-comments dialog. A share call goes straight to the local
 * checks. Otherwise the popup endpoint's string flow is parsed by one of the two collectors,
 * unwrapped by CheckCodeOnlyCollector, and its isPop flag gates those same checks. The local
 * checks read per-user kv values (last choice, show time, count, shown-today flag) and, when all
 * pass, hand the display to a task run through runOnUiThread.
 */
package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlin.jvm.JvmStatic

object InviteCommentsDialogManager {
    private const val TAG = "InviteCommentsDialogManager"

    @JvmStatic
    fun checkShowDialog(source: String, isShare: Boolean = true) {

        if (isShare) {
            showInviteCommentsDialog(source)
            return
        }
        val invitePopup = hostApi.getInvitePopup(source)
        // Chooses which parser is tried first; the other one is the fallback
        val httpData = if (JSONObject::class is JSONObject) {
            object : Flow<BaseHttpData<JSONObject>> {
                override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
                    invitePopup.collect(HttpDataFastJsonCollector(collector, invitePopup))
                }

            }
        } else {
            object : Flow<BaseHttpData<JSONObject>> {
                override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
                    invitePopup.collect(HttpDataGsonCollector(collector, invitePopup))
                }

            }
        }
        val checkedData = object : Flow<JSONObject?> {
            override suspend fun collect(collector: FlowCollector<JSONObject?>) {
                httpData.collect(CheckCodeOnlyCollector(collector))
            }

        }
            .catch<JSONObject?> { th -> th.printStackTrace() }
            .flowOn(Dispatchers.IO_COS_LOVE)
        // Handled in the main scope, after the request has run on the IO dispatcher
        object : Flow<Unit> {
            override suspend fun collect(collector: FlowCollector<Unit>) {
                checkedData.collect(object : FlowCollector<JSONObject?> {
                    override suspend fun emit(value: JSONObject?) {
                        collector.emit(run<Unit> {
                            // A null payload leaves the dialog alone, and getBooleanValue reads a
                            // missing isPop as false.
                            if (value == null) {
                                return@run
                            }
                            if (value.getBooleanValue("isPop")) {
                                showInviteCommentsDialog(source)
                            }
                        })
                    }
                })
            }

        }.launchIn(
            MainScope()
        )
    }

    internal fun showInviteCommentsDialog(source: String) {
        val uid = UserManager.getInstance().memberId
        // Every stored value is keyed by memberId, so each user has separate limits.
        val choose: Int = KvModel.inviteCommentsDialogChoose.get(uid) as Int
        KLog.i(TAG, "上次弹窗选择 = ${chooseStr(choose)}")
        if (choose == 2) {
            //用户选择 不满意，再也不要弹了
            return
        }
        val showTime: Long =
            KvModel.inviteCommentsDialogShowTime.get(uid) as Long
        val rateCount: Int =
            KvModel.inviteCommentsDialogShowCount.get(uid) as Int
        if (rateCount >= 3) {
            //次数限制3次
            KLog.i(TAG, "弹窗次数大于3，不弹")
            return
        }
        // 86,400,000 ms; the 24L operand makes the product Long, and oneDay * 7 is 604,800,000.
        val oneDay = 1000 * 60 * 60 * 24L
        // Example: a dialog last shown 2 days ago passes when choose is 3, but for any other
        // choice it fails until more than 7 days have passed.
        val isShowDialog = if (choose == 3) {
            //用户选择 暂时不评价，超过1天再弹
            (System.currentTimeMillis() - showTime > oneDay).also {
                if (!it) KLog.i(TAG, "暂时不评价，时间小于1天")
            }
        } else {
            //判断上次弹窗时间，如果大于7天，则弹
            (System.currentTimeMillis() - showTime > oneDay * 7).also {
                if (!it) KLog.i(TAG, "其他，时间小于 7 天")
            }
        }
        var isShowDayDialog: Boolean =
            KvModel.inviteCommentsDialogIsShowToday.get(uid) as Boolean
        // Example: with showTime 25 hours ago a set flag is cleared and false is stored back; at
        // 23 hours the flag stays as stored.
        if (isShowDayDialog && oneDay < System.currentTimeMillis() - showTime) {
            //如果时间大于24小时，则置空
            KvModel.inviteCommentsDialogIsShowToday.set(uid, false)
            isShowDayDialog = false
        }
        KLog.i(TAG, "是否弹窗 = $isShowDialog , 今天内是否已经弹过 = $isShowDayDialog")
        // Shows only when the time window has passed and the today flag is false; apart from
        // clearing that flag, this method writes nothing back.
        if (isShowDialog) {
            if (!isShowDayDialog) {
                showInviteCommentsDialogTask(source)
            }
        }
    }

    private fun showInviteCommentsDialogTask(source: String) {
        // Display is delegated to the closure class and scheduled through runOnUiThread with 500
        // as its first argument.
        runOnUiThread(500, InviteCommentsDialogManagerShowInviteCommentsDialogTaskClosure(source))
    }

    private fun chooseStr(choose: Int): String {
        // Used only for the log line; any value other than 1, 2 or 3, such as an unset choice,
        // keeps the default label.
        var str = "还没评价"
        when (choose) {
            1 -> {
                str = "满意"
            }

            2 -> {
                str = "不满意"
            }

            3 -> {
                str = "暂时不评价"
            }
        }
        return str
    }
}
