/*
 * Closes the prompt, shows a loading dialog and asks the view model to cancel creation; its
 * callback hides the loading dialog and finishes the activity.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.dialog.MaterialDialog

class GenImageTheaterFragmentInitListenerClosure1x3x1x2(private val dialog: MaterialDialog, private val fragment: GenImageTheaterFragment) :(MaterialDialog) ->Unit {
    override fun invoke(clicked: MaterialDialog) {
        dialog.dismiss()
        fragment.loadingDialog.show("取消中");
        fragment.viewmodel?.cancelCreateImage {
            fragment.loadingDialog.dismiss()
            fragment.activity?.run { finish() }
        }
    }

}
