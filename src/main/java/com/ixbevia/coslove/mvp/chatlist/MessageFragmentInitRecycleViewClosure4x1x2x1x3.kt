/*
 * Click handler that deletes the captured note as an AI message through the view model and then
 * dismisses the dialog.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.db.bean.MessageNote

internal class MessageFragmentInitRecycleViewClosure4x1x2x1x3(
    private val fragment: MessageFragment,
    private val info: MessageNote,
    private val dialog: MaterialDialog,
) : (View.OnClickListener, View?) -> Unit {

    override fun invoke(clickListener: View.OnClickListener, view: View?) {
        fragment.msgViewMode.deleteAIMsgItem(info)
        // Dismissal comes after the delete call, so the dialog stays open until deleteAIMsgItem
        // returns.
        dialog.dismiss()
    }
}
