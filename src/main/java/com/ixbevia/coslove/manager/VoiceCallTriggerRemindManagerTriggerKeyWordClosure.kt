/*
 * Checks the AI reply text against the manager's keyword filter and, on a hit, shows the voice
 * reminder dialog for the role. Control goes from the filter to the current activity, then onto
 * its UI thread, where the role info is looked up, counters are reset and the dialog is built. If
 * the user closes the dialog by rejecting it, the manager's ask-not-remind check runs against the
 * same activity.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.mvp.voicecall.AIVoiceRemindDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity

internal class VoiceCallTriggerRemindManagerTriggerKeyWordClosure(
    private val aiWords:String,
    private val role:String
) : Function0<Unit> {
    override fun invoke() {
        //过滤内容
        if (VoiceCallTriggerRemindManager.keyWordFilter(aiWords)) {
            LogUtils.i("命中关键词，显示提醒弹窗")
            // If there is no current activity, nothing is shown and the counters are left as they
            // were.
            VoiceCallTriggerRemindManager.currentActivity()?.let { activity ->
                activity.runOnUiThread {
                    // An unknown role makes getRoleInfo return null, so the apply block is skipped
                    // and neither the reset nor the dialog happens.
                    RoleInfoManager.getRoleInfo(role)?.apply {
                        //重置计数
                        VoiceCallTriggerRemindManager.retCounting(role)
                        AIVoiceRemindDialog(
                            context = activity,
                            role = this@VoiceCallTriggerRemindManagerTriggerKeyWordClosure.role,
                            nickname = nickname,
                            avatarUrl = avatarUrl,
                            dismissCallBack = { isRejectToClose: Boolean ->
                                if (isRejectToClose) {
                                    // Only a rejecting close leads to the ask-not-remind check;
                                    // any other dismissal ends here.
                                    LogUtils.i("关闭弹窗后检查")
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
