/*
 * Dialog confirm callback that asks the view model to exit the activity's groupId, then dismisses
 * the captured dialog rather than the argument.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class LiveGroupSettingActivityInitViewClosure5x1x2 internal constructor(private val activity: LiveGroupSettingActivity, private val dialog: MaterialDialog)
    : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        activity.liveSettingViewModel.exitGroup(activity.groupId)
        dialog.dismiss()
    }
}
