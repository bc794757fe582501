/*
 * Two-button confirmation dialog with an optional title and description; each button runs its
 * callback and then dismisses. A null or empty title or description hides that view. cancelable
 * controls both back-press and outside-touch cancelling.
 */
package com.ixbevia.coslove.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogSettingClearMsgBinding

class NormalTipDialog(
    val context: Activity,
    val title: String?,
    val desc: String?,
    val confirmText: String? = "确定",
    val confirm: (() -> Unit)? = null,
    val cancelText: String? = "取消",
    val cancel: (() -> Unit)? = null,
    val cancelable: Boolean = true,
) : BaseDialog(context, R.style.dialog_privacy) {
    private var binding: DialogSettingClearMsgBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_normal_tip, null)
        binding = DialogSettingClearMsgBinding.bind(view)
        setContentView(view)
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        // The text defaults are 确定 and 取消; passing null leaves the button text empty.
        binding?.btnCancel?.text = cancelText
        // The callback runs before dismiss, so it sees the dialog still open. Cancelling by
        // back-press or outside touch does not run the cancel callback.
        binding?.btnCancel?.setOnClickListener {
            cancel?.invoke()
            dismiss()
        }
        binding?.btnConfirm?.text = confirmText
        binding?.btnConfirm?.setOnClickListener {
            confirm?.invoke()
            dismiss()
        }
        if (desc.isNullOrEmpty()) {
            binding?.tvDesc?.visibility = View.GONE
        } else {
            binding?.tvDesc?.visibility = View.VISIBLE
            binding?.tvDesc?.text = desc
        }
        if (title.isNullOrEmpty()) {
            binding?.tvTitle?.visibility = View.GONE
        } else {
            binding?.tvTitle?.visibility = View.VISIBLE
            binding?.tvTitle?.text = title
        }
    }

    override fun dismiss() {
        // The binding is cleared before the framework dismiss, so any later binding?. calls on
        // this instance do nothing.
        binding = null
        super.dismiss()
    }
}
