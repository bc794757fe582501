/*
 * Cancelable confirmation dialog for clearing messages: onCreate inflates and binds the layout,
 * optionally swaps in the description and wires both buttons. Cancel only dismisses; confirm runs
 * the callback, then dismisses. Each click is also reported to the Gravity tracking helper.
 */
package com.ixbevia.coslove.mvp.live.setting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogSettingClearMsgBinding

class LiveMsgDeleteTipDialog(
    // Dialog.getContext() is final, so the getter gets its own JVM name
    @get:JvmName("getContext_2") val activity : FragmentActivity,
    val desc : String?,
    val confirm: () -> Unit
) : BaseDialog(activity, R.style.dialog_privacy) {
    private var binding : DialogSettingClearMsgBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_setting_clear_msg, null)
        binding = DialogSettingClearMsgBinding.bind(view)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        binding?.btnCancel?.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        // When desc is null the layout's own text stays.
        desc?.let { binding?.tvDesc?.text = it }
        binding?.btnConfirm?.setOnClickListener {
            confirm()
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun dismiss() {
        // Cleared on every dismiss, including the ones the button handlers trigger.
        binding = null
        super.dismiss()
    }
}
