/*
 * Invoked with an EditText, it ignores that argument and gives input focus to the binding's
 * tvMoreAmount instead.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import android.widget.EditText
import com.ixbevia.coslove.databinding.DialogRewardAuthorBinding

internal class RewardAuthorDialogInitListenerClosure1x8(
     private val binding : DialogRewardAuthorBinding
) : (EditText)->Unit{
    override fun invoke(it: EditText) {
        binding.tvMoreAmount.requestFocus()
    }
}
