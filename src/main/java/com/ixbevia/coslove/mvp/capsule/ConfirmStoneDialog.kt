/*
 * Shows a modal dialog with the total and to-be-used stone counts, where an optional title and
 * button text replace the layout's defaults. The confirm button runs callback and then closes the
 * dialog. The close button only closes it.
 */
package com.ixbevia.coslove.mvp.capsule

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogConfirmStoneBinding
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class ConfirmStoneDialog(
    context: FragmentActivity,
    private val totalStone: Int,
    private val useStone: Int,
    private val descTitle: String? = null,
    private val btnText: String? = null,
    val callback: () -> Unit): BaseDialog(context, R.style.dialog_privacy) {
    val activity: FragmentActivity = context
    private var binding: DialogConfirmStoneBinding? = null //指向布局的ViewBinding
    init {
        // Sets up the window in init, so it runs before onCreate inflates the content.
        window.setUpDialogWindow("#B3000000")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_confirm_stone, null)
        binding = DialogConfirmStoneBinding.bind(view)
        setContentView(view)
        // Touching outside and the back key both do nothing, so the two buttons are the only way
        // to close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.tvTotalStone?.text = totalStone.toString()
        binding?.tvUseStone?.text = useStone.toString()
        // A null or empty value keeps the text from the layout.
        if (!btnText.isNullOrEmpty()) {
            binding?.btnText?.text = btnText
        }
        if (!descTitle.isNullOrEmpty()) {
            binding?.descTitle?.text = descTitle
        }
        binding?.btnText?.setOnClickListener {
            // 回调
            callback.invoke()
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.btnClose?.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun dismiss() {
        // Clears the binding before dismissing, so later binding?. calls do nothing.
        this.binding = null
        super.dismiss()
    }
}
