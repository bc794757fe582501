/*
 * Runs on each page switch for a role: it bumps that role's turn count, then lets
 * turnConditionFilter decide whether to show the voice reminder dialog. When the filter fires, the
 * current activity's UI thread looks up the role info, resets the counters, sets the role's turn
 * trigger tag to true and shows the dialog. A rejecting close then triggers the manager's
 * ask-not-remind check.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.mvp.voicecall.AIVoiceRemindDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity

internal class VoiceCallTriggerRemindManagerTriggerTurnClosure(
    private val role: String
) : Function0<Unit> {
    override fun invoke() {
        //切换页面计数自增
        VoiceCallTriggerRemindManager.increaseTurnCount(role)
        //判断条件并执行动作
        VoiceCallTriggerRemindManager.turnConditionFilter(role) {
            VoiceCallTriggerRemindManager.currentActivity()?.let { activity ->
                activity.runOnUiThread {
                    RoleInfoManager.getRoleInfo(role)?.apply {
                        //重置计数
                        VoiceCallTriggerRemindManager.retCounting(role)
                        // The tag is set after the reset and only when role info exists, so a
                        // missing role leaves both counts and tag unchanged.
                        VoiceCallTriggerRemindManager.setTurnTriggerTag(role,true)
                        AIVoiceRemindDialog(
                            context = activity,
                            role = this@VoiceCallTriggerRemindManagerTriggerTurnClosure.role,
                            nickname = nickname,
                            avatarUrl = avatarUrl,
                            dismissCallBack = { isRejectToClose: Boolean ->
                                if (isRejectToClose) {
                                    LogUtils.i("关闭弹窗后检查")
                                    //检查是否需要询问是否收到通知
                                    VoiceCallTriggerRemindManager.checkAskNotRemindDialog(activity)
                                }
                            }
                        ).show()
                    }
                }
            }
        }
    }
}
