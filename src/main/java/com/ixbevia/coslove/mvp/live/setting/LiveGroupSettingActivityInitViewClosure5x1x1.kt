/*
 * Dialog button callback that dismisses the dialog captured at construction, ignoring the dialog
 * passed to invoke.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class LiveGroupSettingActivityInitViewClosure5x1x1 internal constructor(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
