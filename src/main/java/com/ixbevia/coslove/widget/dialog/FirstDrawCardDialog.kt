/*
 * Shows a card dialog that closes on any tap and records in DataServer that the first-draw card
 * has been shown. Every dismissal runs the supplied callback once the dialog is gone.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogFirtDrawCardBinding
import com.ixbevia.lib.data.DataServer

class FirstDrawCardDialog(
    context: Context,
    val callback: () -> Unit,
) : BaseDialog(context, R.style.dialog_privacy) {

    private var binding: DialogFirtDrawCardBinding? = null

    override fun getPriority(): Int {
        return 1
    }

    override fun getView(parent: ViewGroup?): View {
        val mView = this.layoutInflater.inflate(R.layout.dialog_firt_draw_card, null)
        binding = DialogFirtDrawCardBinding.bind(mView)
        setCanceledOnTouchOutside(true)
        initView()
        initListener()
        return mView
    }

    private fun initView() {
        // The flag is written when the view is built, before the user has seen or closed the card.
        DataServer.getInstance().putBool("key_has_first_draw_card", true)
    }

    private fun initListener() {
        binding?.root?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Cancelling, whether by an outside touch or the back key, ends in dismiss, so every way of
     * closing reaches the callback after super.dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        doForDone()
    }

    private fun doForDone() {
        callback()
    }
}
