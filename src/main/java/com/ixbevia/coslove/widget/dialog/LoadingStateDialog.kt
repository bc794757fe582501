/*
 * Loading dialog that switches between a loading state and a success state in the same window,
 * each with its own optional tip. show and showSuccess both call super.show and then flip the
 * loading and success groups. Either can therefore be called while the dialog is already visible
 * to swap states. Host-Activity liveness is checked before any show or dismiss, and exceptions
 * inside them are swallowed.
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

class LoadingStateDialog(context: Context, private var mOutSideCancel: Boolean = true) :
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
            // setCanceledOnTouchOutside(true) re-enables cancelable in Android's Dialog, so the
            // default mOutSideCancel also lets back-press cancel.
            setCancelable(false)
            setCanceledOnTouchOutside(mOutSideCancel)
        }
    }

    fun show(tips: String?) {
        runCatching {
            // Unlike dismiss, there is no isShowing guard here. Calling super.show on a visible
            // dialog just keeps it up, which lets a later call flip from success back to loading.
            if (!checkAllow()) {
                return
            }
            // This runs onCreate on the first show, so binding exists for the block below.
            super.show()
            binding?.let {
                it.groupLoading.visibility = View.VISIBLE
                it.groupSuccess.visibility = View.GONE
                if (tips != null) {
                    it.tvTip.visibility = View.VISIBLE
                    it.tvTip.text = tips
                } else {
                    it.tvTip.visibility = View.GONE
                }
            }
        }
    }

    fun showSuccess(tips: String?) {
        runCatching {
            if (!checkAllow()) {
                return
            }
            // For example, show("Saving") followed by showSuccess("Saved") hides groupLoading and
            // shows tvTipSuccess with "Saved". Null would leave the success group visible without
            // a tip.
            super.show()
            binding?.let {
                it.groupLoading.visibility = View.GONE
                it.groupSuccess.visibility = View.VISIBLE
                if (tips != null) {
                    it.tvTipSuccess.visibility = View.VISIBLE
                    it.tvTipSuccess.text = tips
                } else {
                    it.tvTipSuccess.visibility = View.GONE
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

    private fun checkAllow(): Boolean {
        if (context is Activity) {
            return (context as Activity).activityIsAlive()
        }
        return true
    }

}
