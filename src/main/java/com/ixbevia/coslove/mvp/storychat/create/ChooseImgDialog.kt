/*
 * Bottom dialog offering ways to set a story image: preview the existing image, create one with
 * AI, upload a local one, or cancel. The caller sets onAiCreate and onLocalUpload before showing
 * it. Every action button dismisses the dialog before running its action.
 */
package com.ixbevia.coslove.mvp.storychat.create

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogCreateStoryImgBinding
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpBottomDialogWindow

/**
 * When shoeUploadBtn is false, the local upload button is hidden.
 */
class ChooseImgDialog(
    context: Context,
    val url: String? = null,
    val shoeUploadBtn: Boolean = true
) :
    BaseDialog(context, R.style.dialog_privacy) {
    /**
     * Assigned in onCreate, so calling initView before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCreateStoryImgBinding
    var onAiCreate: (() -> Unit)? = null
    var onLocalUpload: (() -> Unit)? = null
    init {
        window?.setUpBottomDialogWindow(0.5f)
        window?.setWindowAnimations(R.style.RSSJBottom)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_create_story_img, null)
        setContentView(mView)
        this.binding = DialogCreateStoryImgBinding.bind(mView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    fun initView() {
        // With no url there is nothing to preview, so the preview button and l1 are hidden.
        if (url.isNullOrEmpty()) {
            binding.btnReadImg.visibility = View.GONE
            binding.l1.visibility = View.GONE
        }
        binding.btnUpload.visibility = if (shoeUploadBtn) View.VISIBLE else View.GONE
        // A tap on the root layout closes the dialog the same way the cancel button does.
        binding.rootLayout.clickWithTrigger { dismiss() }
        binding.btnCancel.clickWithTrigger { dismiss() }
        binding.btnReadImg.click {
            dismiss()
            if (!url.isNullOrEmpty()) {
                PreviewImgDialog(context, url).show()
            }
        }
        // If a callback was never set, the button only dismisses the dialog.
        binding.btnAiCreate.click {
            dismiss()
            onAiCreate?.invoke()
        }
        binding.btnUpload.click {
            dismiss()
            onLocalUpload?.invoke()
        }
    }
}
