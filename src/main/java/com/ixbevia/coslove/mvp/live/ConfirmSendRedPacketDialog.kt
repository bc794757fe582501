/*
 * Asks the user to confirm an amount given as energy and stone counts. The window is set up in
 * init, before onCreate inflates the layout and fills in both counts. Confirm runs the optional
 * callback and then dismisses; cancel only dismisses.
 */
package com.ixbevia.coslove.mvp.live

import android.content.Context
import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogConfirmSendRedPacketBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.visible

class ConfirmSendRedPacketDialog(
    context: Context,
    val energy: Int,
    val stone: Int,
    val confirm: (() -> Unit)? = null
) : BaseDialog(context, R.style.dialog_privacy) {
    lateinit var binding: DialogConfirmSendRedPacketBinding
    init {
        window.setUpDialogWindow()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_confirm_send_red_packet, null)
        setContentView(mView)
        binding = DialogConfirmSendRedPacketBinding.bind(mView)
        binding.tvEnergy.text = "$energy"
        binding.tvStone.text = "$stone"
        // If energy is 0, its views and ivAdd hide. Otherwise, if stone is 0, the stone views
        // hide. When both are 0, only the energy side hides.
        if (energy == 0) {
            visible(false, binding.ivAdd, binding.tvEnergy, binding.ivEnergy)
        } else if (stone == 0) {
            visible(false, binding.ivAdd, binding.tvStone, binding.ivStone)
        }
        binding.btnConfirm.clickWithTrigger {
            confirm?.invoke()
            dismiss()
        }
        binding.btnCancel.clickWithTrigger {
            dismiss()
        }
    }
}
