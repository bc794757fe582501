/*
 * Shows a short toast-like tip as a full-screen, undimmed dialog that closes itself one second
 * after creation. It cannot be cancelled by touching outside.
 */
package com.ixbevia.coslove.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ToastSaveImageTipsBinding

class ImageSaveTipsDialog(context: Context, tips: String? = null) :
    Dialog(context, R.style.dialog_privacy) {
    /**
     * 提示文字
     */
    private var mTips: String? = tips
    private var binding: ToastSaveImageTipsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(false)
        val wP = window?.attributes
        // Assignment replaces the whole flag set with FLAG_NOT_TOUCH_MODAL rather than adding it
        // to the existing flags.
        wP?.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        window?.attributes = wP
        val mView = layoutInflater.inflate(R.layout.toast_save_image_tips, null)

        binding = ToastSaveImageTipsBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    private fun initView() {
        binding?.apply {
            tvTips.text = mTips
            root.postDelayed({
                // The delayed dismiss runs 1000 ms after onCreate and is skipped if the dialog has
                // already been closed.
                if (isShowing)
                    dismiss()
            }, 1000)
        }
    }

    private fun initListener() {

    }
}
