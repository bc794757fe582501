/*
 * Permission callback that switches the view's input mode when granted and does nothing when
 * denied.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import com.ixbevia.coslove.permissions.PermissionListener

class TheaterChoiceViewInitInputViewClosure1x1 internal constructor(
    private val view: TheaterChoiceView
) : PermissionListener {
    override fun permissionGranted() {
        view.switchInputMode()
    }

    override fun permissionDenied() {
    }
}
