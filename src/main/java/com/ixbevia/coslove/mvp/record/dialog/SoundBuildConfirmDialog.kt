/*
 * Confirmation dialog that shows a title and a count, runs an optional confirm or cancel callback
 * for the matching button, then closes itself.
 */
package com.ixbevia.coslove.mvp.record.dialog

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogSoundBuildConfirmBinding

/**
 * 语音构建确认弹窗
 */
class SoundBuildConfirmDialog(
    val context: FragmentActivity,
    val title: String = "",
    val count: String = "0",
    val confirm: (() -> Unit)? = null,
    val cancel: (() -> Unit)? = null,
) : BaseDialog(context, R.style.dialog_privacy) {

    /**
     * Set in onCreate and cleared in dismiss, so it is null outside that span; hence the safe
     * calls.
     */
    private var binding: DialogSoundBuildConfirmBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_sound_build_confirm, null)
        binding = DialogSoundBuildConfirmBinding.bind(view)
        setContentView(view)
        // Tapping outside or pressing back closes the dialog without calling cancel, since only
        // btnCancel invokes it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding?.btnCancel?.setOnClickListener {
            this.cancel?.invoke()
            dismiss()
        }
        binding?.btnConfirm?.setOnClickListener {
            this.confirm?.invoke()
            dismiss()
        }
        binding?.tvTitle?.text = this.title
        binding?.tvCount?.text = count
    }

    override fun dismiss() {
        // Drops the binding so the dialog stops holding view references after it closes.
        binding = null
        super.dismiss()
    }
}
