/*
 * Asks the user to confirm restarting a role, running callback on the restart button and just
 * closing on cancel or the close icon. BaseDialog gets the content from getView, which inflates
 * the layout, keeps its binding and wires listeners before returning it.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogConfirmRestartRoleBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger

class ConfirmRestartRoleDialog(
    context: Context,
    val callback: () -> Unit
) : BaseDialog(context, R.style.dialog_privacy) {

    private var binding: DialogConfirmRestartRoleBinding? = null

    override fun getPriority(): Int {
        return 1
    }

    override fun getView(parent: ViewGroup?): View {
        val mView = layoutInflater.inflate(R.layout.dialog_confirm_restart_role, null)
        binding = DialogConfirmRestartRoleBinding.bind(mView)
        initView()
        initListener()
        return mView
    }

    private fun initView() {
    }

    private fun initListener() {
        binding?.run {
            // The callback runs before dismiss, and the cancel and close paths never invoke it.
            tvReStart.clickWithTrigger {
                callback.invoke()
                dismiss()
            }
            tvCancel.clickWithTrigger {
                dismiss()
            }
            ivClose.clickWithTrigger {
                dismiss()
            }
        }
    }
}
