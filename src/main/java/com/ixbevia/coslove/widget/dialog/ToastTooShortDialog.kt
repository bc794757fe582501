/*
 * Shows a bottom-anchored, undimmed dialog with a white-tinted icon and optional tip text, and
 * closes it one second after each show. Touches outside the window go to the windows beneath, so
 * it acts like a toast over the current screen.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogToastTooShortBinding
import com.ixbevia.lib.common.utils.UIUtils

class ToastTooShortDialog(
    context: Context, tips: String? = null
) : BaseDialog(context, R.style.dialog_privacy) {
    private var binding: DialogToastTooShortBinding? = null
    private var mTips: String? = tips

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        // The height is the full screen height rather than MATCH_PARENT, and the content is placed
        // within it by the layout.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getScreenHeight(context))
        window?.setDimAmount(0f)

        setCanceledOnTouchOutside(false)
        // This assigns the flags rather than OR-ing them in, so FLAG_NOT_TOUCH_MODAL replaces any
        // flags that were set before.
        window?.attributes?.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//窗口外的触摸事件交给下层窗口处理
        // Assigning the attributes back pushes the changed flags to the window, which editing the
        // object in place does not do.
        window?.attributes = window?.attributes
        val mView: View = layoutInflater.inflate(R.layout.dialog_toast_too_short, null)
        binding = DialogToastTooShortBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    private fun initView() {
        binding?.apply {
            ivIcon.setColorFilter(Color.parseColor("#ffffff"))
            // A null tip leaves the text view empty.
            tvTips.text = mTips
        }
    }

    override fun show() {
        super.show()
        // The timer is re-armed on every show. Because the first show runs onCreate, binding is
        // set by this point. The isShowing check skips dismissal if the dialog has already closed.
        binding?.root?.postDelayed({
            if (isShowing)
                this.dismiss()
        }, 1000)
    }


    private fun initListener() {
    }
}
