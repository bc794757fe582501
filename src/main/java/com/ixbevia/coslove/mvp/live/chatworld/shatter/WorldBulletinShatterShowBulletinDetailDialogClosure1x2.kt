/*
 * Click callback that closes the MaterialDialog passed in at construction.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class WorldBulletinShatterShowBulletinDetailDialogClosure1x2(private val dialog: MaterialDialog) :
    Function2<View.OnClickListener, View?, Unit> {
    override fun invoke(onClick: View.OnClickListener, view: View?) {
        // Both arguments are ignored; each invocation just dismisses the held dialog.
        dialog.dismiss()
    }
}
