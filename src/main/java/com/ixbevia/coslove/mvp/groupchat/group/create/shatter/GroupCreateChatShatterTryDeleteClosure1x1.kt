/*
 * Dismiss callback that ignores its argument and dismisses the dialog captured at construction.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import com.ixbevia.coslove.base.dialog.MaterialDialog
import kotlin.jvm.internal.Lambda

internal class GroupCreateChatShatterTryDeleteClosure1x1(
    private val dialog: MaterialDialog
) : Lambda<Unit>(1), Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
