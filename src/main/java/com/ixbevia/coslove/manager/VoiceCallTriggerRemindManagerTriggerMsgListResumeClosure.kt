/*
 * Runs when the message list resumes: it always bumps the manager's resume count, then, for a
 * non-empty role, lets resumeConditionFilter decide whether to show the voice reminder dialog.
 * When the filter fires, the dialog is built on the current activity's UI thread from the role's
 * info, after the counters are reset. This path differs from the keyword and turn triggers by
 * using a full-screen, no-background theme and tagging the dialog with the MsgListResume page
 * name.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.mvp.voicecall.AIVoiceRemindDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity

internal class VoiceCallTriggerRemindManagerTriggerMsgListResumeClosure(
    private val role: String?
) : Function0<Unit> {
    override fun invoke() {
        //回到页面计数自增
        VoiceCallTriggerRemindManager.increaseResumeCount()
        //判断条件并执行动作
        if (!role.isNullOrEmpty()) {
            // The block passed here runs only if the manager's resume condition is met; otherwise
            // nothing else happens on this resume.
            VoiceCallTriggerRemindManager.resumeConditionFilter {
                LogUtils.i( "触发语音提醒弹窗")
                VoiceCallTriggerRemindManager.currentActivity()?.let { activity ->
                    activity.runOnUiThread {
                        // A missing role info skips both the counter reset and the dialog, so
                        // counts keep growing toward the next resume.
                        RoleInfoManager.getRoleInfo(role)?.apply {
                            //重置计数
                            VoiceCallTriggerRemindManager.retCounting(role)
                            AIVoiceRemindDialog(
                                context = activity,
                                role = this@VoiceCallTriggerRemindManagerTriggerMsgListResumeClosure.role,
                                nickname = nickname,
                                avatarUrl = avatarUrl,
                                themeStyle = R.style.fragment_dialog_full_screen_no_bg,
                                fromPage = "MsgListResume",
                                dismissCallBack = { isRejectToClose: Boolean ->
                                    if (isRejectToClose) {
                                        // Only when the dialog was closed by rejecting does the
                                        // ask-not-remind check run on the same activity.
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
}
