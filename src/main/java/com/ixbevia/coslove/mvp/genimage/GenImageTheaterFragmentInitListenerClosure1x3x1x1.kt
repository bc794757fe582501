/*
 * Dismisses the captured dialog when invoked, ignoring the clicked dialog passed as argument.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.dialog.MaterialDialog

class GenImageTheaterFragmentInitListenerClosure1x3x1x1(private val dialog: MaterialDialog):(MaterialDialog) ->Unit {
    override fun invoke(clicked: MaterialDialog) {
        dialog.dismiss()
    }

}
