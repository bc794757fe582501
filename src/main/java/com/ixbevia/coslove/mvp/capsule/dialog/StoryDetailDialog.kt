/*
 * Shows a story's title and content in a full-screen, bottom-aligned dialog. onCreate inflates the
 * layout and binds it, fills and sizes the views, and wires both close buttons before it sets the
 * content view. Touching outside the dialog does not close it; either close button dismisses it.
 */
package com.ixbevia.coslove.mvp.capsule.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogStoryDetailBinding
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.lib.common.utils.AppUtils

class StoryDetailDialog(context: Context, private var mTittle: String?, private var mContent: String?) :
    Dialog(context, R.style.dialog_full_screen) {

    private var binding: DialogStoryDetailBinding? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(UIUtils.getScreenWidth(AppUtils.getContext()),UIUtils.getRealHeight(AppUtils.getContext()))
        setCanceledOnTouchOutside(false)
        val mView = layoutInflater.inflate(R.layout.dialog_story_detail, null)
        // The binding must exist before initView and initListener run, because both do nothing
        // while it is null.
        binding = DialogStoryDetailBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    private fun initView() {
        binding?.let {
            var tittle = mTittle ?: ""
            // A title over 16 characters is cut to its first 16 plus "...". For example, 20
            // characters show as 16 plus the ellipsis, all inside 【】.
            tittle = if (tittle.length > 16) {
                tittle.substring(0, 16) + "..."
            } else {
                tittle
            }
            it.tvTitle.text = "【$tittle】"
            it.tvContent.text = mContent
            // Content of up to 499 characters lets the scroll view wrap its text. Content of 500
            // or more is fixed at UIUtil.getDimenBySW(542), so long text scrolls. Null content
            // leaves the inflated height unchanged.
            mContent?.let { content->
                if (content.length <= 92) {
                    it.svContent.layoutParams.height = LayoutParams.WRAP_CONTENT
                } else if (content.length in 93..499) {
                    it.svContent.layoutParams.height = LayoutParams.WRAP_CONTENT
                } else {
                    val height = UIUtil.getDimenBySW(542)
                    it.svContent.layoutParams.height = height.toInt()
                }
            }
        }
    }

    private fun initListener() {
        binding?.let {
            // Both buttons dismiss the dialog; no other result is returned.
            it.btnCloseDialog.clickWithTrigger {
                dismiss()
            }
            it.btnClose.clickWithTrigger {
                dismiss()
            }
        }
    }
}
