/*
 * Task that shows the invite-comments dialog over the activity from
 * InviteCommentsDialogManager.currentActivity(). When there is no activity it only logs. Otherwise
 * it reports a page-view event carrying the source, then shows the dialog.
 */
package com.ixbevia.coslove.dialog

import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.currentActivity

internal class InviteCommentsDialogManagerShowInviteCommentsDialogTaskClosure(private val source: String) : () -> Unit {
    override fun invoke() {
        val activity =
            InviteCommentsDialogManager.currentActivity()
        if (activity == null) {
            KLog.i("InviteCommentsDialogManager", "activity == null")
            return
        }
        // The source string is sent as the score_souce parameter.
        reportEvent("page_view", "invite_pv", "invitesore_popup", "score_souce", source)
        KLog.i("InviteCommentsDialogManager", "弹窗")
        InviteCommentsDialog(activity, source) {}.show()
    }
}
