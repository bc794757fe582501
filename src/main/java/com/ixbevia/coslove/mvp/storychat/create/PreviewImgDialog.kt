/*
 * A dialog that previews one image, given by an optional URL and scaled to fit inside its view,
 * and closes on a tap on the image, a tap outside or back.
 */
package com.ixbevia.coslove.mvp.storychat.create

import android.content.Context
import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogCreateStoryPerviewBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.teltevia.glidedslib.loadImage

/**
 * 预览图片的弹窗
 */
class PreviewImgDialog(
    context: Context,
    val url: String? = null
) : BaseDialog(context, R.style.dialog_privacy) {

    /**
     * Assigned in onCreate, and initView reads it, so calling initView before onCreate would throw
     * because the property is not yet initialized.
     */
    lateinit var binding: DialogCreateStoryPerviewBinding

    /**
     * Window style and animation are set at construction, before any content view exists.
     */
    init {
        window?.setUpDialogWindow()
        window?.setWindowAnimations(R.style.DialogPreview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView =
            layoutInflater.inflate(R.layout.dialog_create_story_perview, null)
        setContentView(mView)
        binding = DialogCreateStoryPerviewBinding.bind(mView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    fun initView() {
        binding.ivImg.loadImage(url){
            centerInside()
        }
        // Tapping anywhere on the root layout closes the preview, along with the outside touch and
        // back enabled in onCreate.
        binding.rootLayout.clickWithTrigger {
            dismiss()
        }
    }

}
