/*
 * Callback that calls clearGroupMsg on the activity's view model with the activity's groupId.
 */
package com.ixbevia.coslove.mvp.live.setting

internal class LiveGroupSettingActivityInitViewClosure2x1 internal constructor(private val activity: LiveGroupSettingActivity) : () -> Unit{

    override fun invoke() {
        activity.liveSettingViewModel.clearGroupMsg(activity.groupId)
    }
}
