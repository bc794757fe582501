/*
 * Full-width, centered loading dialog that shows an animated image and an optional tip. show and
 * dismiss each check first that any host Activity is still alive and that the dialog is in the
 * opposite state. Both swallow exceptions through runCatching, so repeated or late calls do
 * nothing.
 */
package com.ixbevia.coslove.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.LayoutCommonLoadingBinding
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.lib.common.utils.UIUtils
import com.teltevia.glidedslib.loadImage
import java.lang.ref.WeakReference

class LoadingDialog(context: Context, private var mOutSideCancel: Boolean = true) :
    Dialog(context, R.style.LoadDialog) {

    private var binding: LayoutCommonLoadingBinding? = null

    private var attachActivity: WeakReference<Activity>? = null

    init {
        if (context is Activity) {
            attachActivity = WeakReference(context)
        }
    }

    private fun getAttachActivity(): Activity? {
        return attachActivity?.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_common_loading, null)
        binding = LayoutCommonLoadingBinding.bind(mView)
        setContentView(mView)
        initWindow()
        initView()
    }

    private fun initView() {
        binding?.sivLoading.loadImage(R.drawable.white_loading)
    }

    private fun initWindow() {
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = UIUtils.getScreenWidth(context)
            it.attributes = params
            // Order matters: in Android's Dialog, setCanceledOnTouchOutside(true) also turns
            // cancelable back on. With the default mOutSideCancel, both back-press and outside
            // touches cancel; only false keeps the dialog fully modal.
            setCancelable(false)
            setCanceledOnTouchOutside(mOutSideCancel)
        }
    }

    fun show(tips: String?) {
        runCatching {
            // This return leaves show itself, because runCatching is inline.
            if (!checkAllow() || isShowing) {
                return
            }
            // The first show runs onCreate, so binding is filled only after this call.
            super.show()
            binding?.let {
                // Null hides the tip line; an empty string still shows it, blank.
                if (tips != null) {
                    it.tvTip.visibility = View.VISIBLE
                    it.tvTip.text = tips
                } else {
                    it.tvTip.visibility = View.GONE
                }
            }
        }
    }

    override fun dismiss() {
        runCatching {
            if (!checkAllow() || !isShowing) {
                return
            }
            super.dismiss()
        }
    }

    /**
     * Contexts that are not an Activity are always allowed.
     */
    private fun checkAllow(): Boolean {
        if (context is Activity) {
            return (context as Activity).activityIsAlive()
        }
        return true
    }
}
