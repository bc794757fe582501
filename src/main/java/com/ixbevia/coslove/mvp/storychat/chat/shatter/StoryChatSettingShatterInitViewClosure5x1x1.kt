/*
 * Dialog callback that ignores the dialog it receives and does nothing.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal object StoryChatSettingShatterInitViewClosure5x1x1 : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
    }
}
