/*
 * Confirmation dialog that shows the 月石 cost of creating a group and the current balance, and runs
 * the callback only when the user confirms. getView inflates the layout, stores the binding, and
 * then fills in texts and listeners, so binding is set before initView and initListener read it.
 */
package com.ixbevia.coslove.mvp.groupchat.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogConfirmCreateGroupBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.dialog.BaseDialog
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan

class CreateGroupConfirmDialog(
    context: Context,
    val consume: String,
    val total: String,
    val callback: () -> Unit
) : BaseDialog(
    context,
    R.style.dialog_privacy
) {

    /**
     * Stays null until getView runs, and every access goes through safe calls.
     */
    private var binding: DialogConfirmCreateGroupBinding? = null
    override fun getPriority(): Int {
        return 1
    }

    override fun getView(parent: ViewGroup?): View {
        val mView = layoutInflater.inflate(R.layout.dialog_confirm_create_group, null)
        binding = DialogConfirmCreateGroupBinding.bind(mView)
        initView()
        initListener()
        return mView
    }

    private fun initView() {
        binding?.tvTitle?.text = "确定生成将会消耗 ${consume} 月石"

        // Appends total to the plain prefix in #FF4C4B, so only the balance number is coloured.
        binding?.tvDesc?.text = "当前月石余额为 ".addSpan(
            "$total",
            ColorSpan("#FF4C4B".parseColor()))
    }

    private fun initListener() {
        binding?.run {
            // The callback runs before dismiss; closing with ivClose dismisses the dialog without
            // calling it.
            tvConfirm.clickWithTrigger {
                callback.invoke()
                dismiss()
            }

            ivClose.clickWithTrigger {
                dismiss()
            }
        }
    }
}
