/*
 * Dialog button callback that only dismisses the dialog it was built with and deletes nothing.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class AIGroupBottomShatterChangeMultiSelectUIClosure2x1x2(private val dialog: MaterialDialog) :
	(View.OnClickListener, View) -> Unit {

	override fun invoke(listener: View.OnClickListener, view: View) {
		dialog.dismiss()
	}
}
