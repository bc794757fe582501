/*
 * When invoked, calls clearPrivateMsg on the activity's liveSettingViewModel with the activity's
 * current chatId.
 */
package com.ixbevia.coslove.mvp.live.setting

internal class LiveSettingActivityInitViewClosure3x1(val activity: LiveSettingActivity):()->Unit{
    override fun invoke() {
        activity.liveSettingViewModel.clearPrivateMsg(activity.chatId)
    }
}
