package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.dialog.MaterialDialog

/** Cancels the image creation and closes the page once the cancel has finished. */
internal class GenImageStoryFragmentInitListenerClosure1x3x1x2(
    private val dialog: MaterialDialog,
    private val fragment: GenImageStoryFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        // The loading dialog stays up until the cancel callback runs, then the whole activity is
        // closed.
        fragment.loadingDialog.show("取消中")
        fragment.viewmodel?.cancelCreateImage {
            fragment.loadingDialog.dismiss()
            fragment.activity?.finish()
        }
    }

}
