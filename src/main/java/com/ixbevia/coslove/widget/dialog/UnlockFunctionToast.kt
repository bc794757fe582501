/*
 * Shows a full-screen, undimmed, centred dialog with a tip text that closes itself about one
 * second after creation. Touches outside its window pass to the windows beneath, which makes it
 * behave like a transient toast.
 */
package com.ixbevia.coslove.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ToastUnlockFunctionBinding

class UnlockFunctionToast(
    context: Context, tips: String? = null
) : Dialog(context, R.style.dialog_privacy) {
    private var binding: ToastUnlockFunctionBinding? = null
    private var mTips: String? = tips

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0f)

        setCanceledOnTouchOutside(false)
        // The flags value is replaced outright, and the next line reassigns attributes so the
        // window applies the change.
        window?.attributes?.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//窗口外的触摸事件交给下层窗口处理
        window?.attributes = window?.attributes
        val mView: View = layoutInflater.inflate(R.layout.toast_unlock_function, null)
        binding = ToastUnlockFunctionBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }


    private fun initView() {
        binding?.apply {
            tvTips.text = mTips
            // The one-second timer is set in initView, which runs from onCreate. It therefore
            // starts only when the dialog is first created, not on each later show of the same
            // instance.
            root.postDelayed({
                if (isShowing)
                    // The label is needed because inside apply `this` is the binding, not the
                    // dialog.
                    this@UnlockFunctionToast.dismiss()
            }, 1000)
        }
    }

    private fun initListener() {
    }
}
