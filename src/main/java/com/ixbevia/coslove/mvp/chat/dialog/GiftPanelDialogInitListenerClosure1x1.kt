/*
 * Callable that ignores its EditText argument and moves input focus to the binding's tvMoreAmount
 * view.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.widget.EditText

import com.ixbevia.coslove.databinding.DialogGiftPanelBinding

internal class GiftPanelDialogInitListenerClosure1x1(private val binding: DialogGiftPanelBinding) : (EditText) -> Unit {

    override fun invoke(p1: EditText) {
        binding.tvMoreAmount.requestFocus()
    }

}
