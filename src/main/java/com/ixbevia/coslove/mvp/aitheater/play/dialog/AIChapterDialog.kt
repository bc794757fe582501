/*
 * Shows the AI short drama's chapters as a vertical list and lets the user jump to one. The
 * activity-scoped AITheaterPlayModel is shared with the play screen: aiChapterListInfoLd fills the
 * rows and the chapter count, chapterLd picks the highlighted row, and a tap calls jumpNextChapter
 * and then closes the dialog. The model must be fetched before the observer or the list are set
 * up, because both read it.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.AIChapter
import com.ixbevia.coslove.databinding.DialogAiTheaterChapterMenuBinding
import com.ixbevia.coslove.databinding.ItemAiTheaterChapterMenuBinding
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.teltevia.glidedslib.loadImage

/**
 * ai短剧选章弹窗
 */
class AIChapterDialog : BaseDialogFragment<DialogAiTheaterChapterMenuBinding>() {

    private var viewModel: AITheaterPlayModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.dialogMenuWindowAnim)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Scoped to the activity, so this is the same instance the play screen fills, not a new
        // model for each dialog.
        viewModel = ViewModelProvider(requireActivity()).get(AITheaterPlayModel::class.java)
        observerToRefreshUI()
        initRcy()
    }

    private fun initRcy() {
        // The list starts empty and shows rows only after aiChapterListInfoLd delivers a list.
        binding?.rcy?.linear(RecyclerView.VERTICAL)?.setup {
            addType<AIChapter>(R.layout.item_ai_theater_chapter_menu)
            onBind {
                val item = getModel<AIChapter>()

                getBinding<ItemAiTheaterChapterMenuBinding>().apply {
                    ivCover.loadImage(item.bgUrl) {
                        roundAngle(5.sw2px)
                    }

                    // For example, orderNum 3 and title X give "第3章 X".
                    tvName.text = "第${item.orderNum}章 ${item.title}"

                    val curChapterInfo = viewModel?.chapterLd?.value
                    // TextUtils.equals treats two nulls as equal, so a chapter with a null id is
                    // highlighted when the current chapter id is also null.
                    if (TextUtils.equals(curChapterInfo?.id, item.id)) {
                        tvName.setTextColor(Color.parseColor("#ff8625"))
                    } else {
                        tvName.setTextColor(Color.parseColor("#ffffff"))
                    }

                    root.clickWithTrigger { doForClickItem(item) }
                }
            }
        }?.models = ArrayList()
    }

    private fun doForClickItem(item: AIChapter) {
        // A chapter with no id is ignored, and the dialog stays open.
        if (item.id.isNullOrEmpty()) {
            return
        }
        viewModel?.jumpNextChapter(item.id)
        dismiss()
    }

    private fun initData() {

    }

    private fun initListener() {
        binding?.run {
            ivCLose.clickWithTrigger {
                dismiss()
            }

            // Tapping the root layout closes the dialog, just like the close icon.
            clRoot.clickWithTrigger {
                dismiss()
            }
        }
    }

    private fun observerToRefreshUI() {
        viewModel?.aiChapterListInfoLd?.observe(this) {
            val list = it?.list
            // A null response or null list leaves the previous rows and count unchanged.
            if(list != null) {
                binding?.run {
                    rcy.models = list
                    tvTotalChapterNum.text = "共${list.size}章"
                }
            }
        }
    }

}
