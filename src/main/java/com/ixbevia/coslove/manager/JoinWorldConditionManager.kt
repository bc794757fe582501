/*
 * Decides whether the user may join a group: joinAfterCheck asks the server for the group's limit
 * info and passes it to dealWithLimitInfo, which either accepts at once or shows a dialog on the
 * current activity. The caller learns the outcome through a Boolean callback. It gets true only
 * when the server passes the user or the profile-completion dialog reports success. It gets false
 * for a missing id, a request error, a destroyed activity or a dismissed membership-level dialog.
 */
package com.ixbevia.coslove.manager

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ixbevia.coslove.bean.CheckGroupLimitInfo
import com.ixbevia.coslove.http.requester.GlobalRequestManager
import com.ixbevia.coslove.http.requester.liveChatApi
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.coslove.widget.dialog.CompleteUserInfoDialog
import com.ixbevia.coslove.widget.dialog.JoinInGroupDialog
import com.hjq.toast.ToastUtils

class JoinWorldConditionManager {

    companion object {
        /**
         * Single shared instance, built on first access; Kotlin's default lazy synchronizes that
         * first creation.
         */
        val instance:JoinWorldConditionManager by lazy {
            JoinWorldConditionManager()
        }
    }

    fun joinAfterCheck(groupId: String?, callBack: (Boolean) -> Unit) {
        // A null or empty id fails at once, without any request.
        if (groupId.isNullOrEmpty()) {
            callBack(false)
            return
        }
        GlobalRequestManager.getInstance().netRequest<CheckGroupLimitInfo> {
            request {
                liveChatApi.checkGroupLimit(groupId)
            }
            success {
                if (it != null){
                    dealWithLimitInfo(it, callBack)
                }
            }
            error {
                // A failed request reports false and shows the error message as a toast.
                callBack(false)
                ToastUtils.show(it)
            }
        }
    }

    private fun dealWithLimitInfo(it: CheckGroupLimitInfo, callBack: (Boolean) -> Unit) {
        val activty = currentActivity() as? AppCompatActivity
        var dialog: BaseDialogFragment<*>? = null
        if (it.isPass == true) {
            callBack(true)
            return
        } else {
            // Without a current AppCompatActivity no dialog can be shown
            if (activty != null) {
                if (activty.activityIsAlive()) {
                    if (it.rejectType == 1) {
                        LogUtils.i("需要补充头像昵称")
                        dialog = CompleteUserInfoDialog()
                        // The dialog's result is forwarded only while the activity is still alive,
                        // so a destroyed page gets no callback.
                        dialog.completeCallBack = {i->
                            if (activty.activityIsAlive()){
                                if (i){
                                    callBack(true)
                                }else {
                                    callBack(false)
                                }
                            }
                        }
                    }else {
                        LogUtils.i("会员等级不够")
                        dialog = JoinInGroupDialog()
                        val args = Bundle()
                        // The dialog reads the required member level from its arguments.
                        args.putInt("needMemberLevel", it.needMemberLevel)
                        dialog.arguments = args
                        // Dismissal always reports false, whatever the user did in the dialog, and
                        // only if the activity is still alive.
                        dialog.setOnDismissListener {
                            if (activty.activityIsAlive()) {
                                callBack(false)
                            }
                        }
                    }
                    dialog.show(activty.supportFragmentManager, "")
                } else {
                    LogUtils.i("页面已被销毁")
                    callBack(false)
                }
            }
        }
    }
}
