/*
 * Centered, full-screen guide dialog for album permission. tvLatter calls callBack.cancel and
 * tvGoSetting calls callBack.confirm, and each then dismisses the dialog.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogAlbumPermisionGuideBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger

class AlbumPermissionGuideDialog (context: Context, val callBack : CallBack):
    BaseDialog(context, R.style.dialog_privacy) {

    private var binding: DialogAlbumPermisionGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow()?.setGravity(Gravity.CENTER)
        getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        // Inflated without a parent, then bound, wired and set as the content inside onCreate.
        val mView = layoutInflater.inflate(R.layout.dialog_album_permision_guide,null)
        binding = DialogAlbumPermisionGuideBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    private fun initView() {
    }

    private fun initListener() {
        binding?.let {
            it.tvLatter.clickWithTrigger {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // showing.
                callBack.cancel()
                dismiss()
            }
            it.tvGoSetting.clickWithTrigger {
                callBack.confirm()
                dismiss()
            }
        }
    }


    /**
     * Implemented by the caller to react to the user's choice. Each button press calls exactly one
     * of these methods.
     */
    interface CallBack {
        fun cancel()

        fun confirm()
    }

}
