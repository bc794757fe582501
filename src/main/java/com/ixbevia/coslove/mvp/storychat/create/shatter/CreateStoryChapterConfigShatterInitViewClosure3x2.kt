/*
 * Binds one chapter row of a story-creation list each time a view holder is bound. Only the row
 * matching the shatter's open index is expanded. The row gets its prologue sub-list, its chapter
 * number, its description text with a character counter, a round counter, and a background-image
 * preview. Each button is wired to a separate action object, which gets the shatter, adapter,
 * holder, chapter or binding it needs. The description field's text watcher is stored in the
 * view's tag, so a recycled view never keeps a watcher from an earlier chapter.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.text.TextWatcher
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.bean.CreateGroupStartWord
import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.databinding.ItemCreateStoryChapterBinding
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

/**
 * Runs as the adapter's bind callback. The shatter and adapter given here are only passed on to
 * the delete and background actions.
 */
class CreateStoryChapterConfigShatterInitViewClosure3x2(
    private val shatter: CreateStoryChapterConfigShatter,
    private val adapter: BindingAdapter
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemCreateStoryChapterBinding>()
        val chapter = holder.getModel<CreateStoryChapters>()
        // Only the position equal to openIndex shows its content and the AI button, so at most one
        // chapter row is expanded at a time.
        if (shatter.openIndex == holder.modelPosition) {
            visible(true, binding.llContent, binding.aiAutoCreate)
        } else {
            visible(false, binding.llContent, binding.aiAutoCreate)
        }
        binding.rvPrologue.setModels(chapter.prologues)
        binding.btnAddPrologue.setOnClickListener { view ->
            if (chapter.prologues.size < 5) {
                binding.rvPrologue.addModel(binding.rvPrologue.bindingAdapter.itemCount, CreateGroupStartWord())
            } else {
                ToastUtils.show("开场白最多 5 句")
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        val deleteAction = CreateStoryChapterConfigShatterInitViewClosure3x2x2(shatter, adapter, holder)
        binding.deleteChapter.clickWithTrigger { deleteAction.invoke(it) }
        // modelPosition is zero-based, so position 0 is labelled as chapter 1.
        binding.tvChatper.text = "第${holder.modelPosition + 1}章"
        val titleAction = CreateStoryChapterConfigShatterInitViewClosure3x2x3(shatter, holder)
        binding.titleLayout.clickWithTrigger { titleAction.invoke(it) }
        binding.descEdit.setOnTouchListener(EditTextTouchListener(binding.descEdit))
        // Drop the watcher left over from a previous bind of this recycled view
        if (binding.descEdit.tag is TextWatcher) {
            binding.descEdit.removeTextChangedListener(binding.descEdit.tag as TextWatcher)
            binding.descEdit.tag = null
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // loading this chapter's text does not fire a watcher built for another chapter.
        binding.descEdit.setText(chapter.content)
        // For example, 120 characters shows "120/1000".
        binding.descTextNum.text = "${binding.descEdit.text.length}/1000"
        val textWatcher = CreateStoryChapterConfigShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure3x2x1(binding, chapter)
        binding.descEdit.addTextChangedListener(textWatcher)
        // Keeping the watcher in the tag lets the next bind of this view find and remove it.
        binding.descEdit.tag = textWatcher
        binding.tvRound.text = chapter.nextRound.toString()
        binding.tvNameVideo.text = chapter.bgMusicName
        // A null or empty bgImg shows the hint text in place of the image view.
        if (chapter.bgImg.isNullOrEmpty()) {
            visible(true, binding.tvTipBg)
            visible(false, binding.ivBg)
        } else {
            visible(false, binding.tvTipBg)
            visible(true, binding.ivBg)
            binding.ivBg.loadImage(chapter.bgImg)
        }
        //ai自动创建
        val autoCreateAction = CreateStoryChapterConfigShatterInitViewClosure3x2x5(shatter, holder, chapter)
        binding.aiAutoCreate.clickWithTrigger { autoCreateAction.invoke(it) }
        binding.btnAdd.click(CreateStoryChapterConfigShatterInitViewClosure3x2x6(chapter, binding))
        binding.btnSub.click(CreateStoryChapterConfigShatterInitViewClosure3x2x7(chapter, binding))
        // At zero rounds the subtract button is dimmed to 0.2 alpha, though its click handler is
        // still attached.
        if (chapter.nextRound == 0) {
            binding.btnSub.alpha = 0.2f
        } else {
            binding.btnSub.alpha = 1.0f
        }
        val chapterBgAction = CreateStoryChapterConfigShatterInitViewClosure3x2x8(shatter, chapter, holder, adapter)
        binding.btnChapterBg.clickWithTrigger { chapterBgAction.invoke(it) }
        //添加背景音乐
        val videoAction = CreateStoryChapterConfigShatterInitViewClosure3x2x9(chapter)
        binding.btnVideo.clickWithTrigger { videoAction.invoke(it) }
    }
}
