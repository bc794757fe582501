/*
 * Shows a guide overlay built from online images and one local drawable, and closes when its guide
 * button is tapped.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogAiShowGuideBinding
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.teltevia.glidedslib.loadImage

/**
 * ai短剧引导弹窗
 */
class AIShowGuideDialog : BaseDialogFragment<DialogAiShowGuideBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // A dim amount of 0 keeps the screen behind the guide from being darkened.
        dialog?.window?.setDimAmount(0f)
        initView();
    }

    private fun initView() {
        binding?.let {
            // Each file name goes through asOnline before loading, while the text image comes from
            // app resources.
            it.ivGuideTop.loadImage("ic_theater_guide_top.png".asOnline())
            it.ivGuideText.setImageResource(R.drawable.ic_theater_guide_text1)
            it.ivGuideBtn.loadImage("ic_theater_guide_btn.png".asOnline())
            it.ivGuideBottom.loadImage("ic_theater_guide_bottom.png".asOnline())
            it.guideLayout.visibility = View.VISIBLE

            // The guide button is the only control here that dismisses the dialog.
            it.ivGuideBtn.clickWithTrigger {
                this@AIShowGuideDialog.dismiss()
            }

        }
    }

}
