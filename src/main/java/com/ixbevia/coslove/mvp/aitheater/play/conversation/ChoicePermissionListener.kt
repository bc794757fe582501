package com.ixbevia.coslove.mvp.aitheater.play.conversation

import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.utils.KLog

/**
 * Voice input is entered only once the recording permissions are granted; a denial keeps text
 * input.
 */
class ChoicePermissionListener(private val fragment: AIChoiceFragment) : PermissionListener {
    override fun permissionGranted() {
        // switchInputMode is reached only after the permission is granted.
        fragment.switchInputMode()
    }

    override fun permissionDenied() {
        // A denial only logs, so the input mode stays as it is.
        KLog.i("AITheaterTag", "录音权限被拒绝")
    }
}
