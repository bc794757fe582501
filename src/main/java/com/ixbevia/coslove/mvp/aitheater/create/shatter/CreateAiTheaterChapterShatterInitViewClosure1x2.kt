/*
 * Binds one chapter item of the AI theater creation list to its view. It reads the chapter at the
 * holder's position, reuses or creates the view binding, and shows either a collapsed thumbnail or
 * the expanded detail form, depending on whether this position equals shatter.openIndex. It fills
 * the edit fields and replaces each field's text watcher, keeping the current one in the view's
 * tag. Click handling is passed to separate closure objects, which get the shatter, adapter,
 * chapter, binding or holder they need.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.removeTextWatcherInTag
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.teltevia.glidedslib.loadImage

/**
 * Implements the (BindingViewHolder) -> Unit function type, so an instance can be passed wherever
 * the adapter expects a holder callback.
 */
internal class CreateAiTheaterChapterShatterInitViewClosure1x2(
    private val adapter: BindingAdapter,
    private val shatter: CreateAiTheaterChapterShatter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    /**
     * Every position-dependent value is read from holder.modelPosition at bind time, so a recycled
     * holder picks up its new chapter.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        //章节
        val chapter =
            adapter.getModel<CreateAiTheaterChapter>(holder.modelPosition)

        // The first bind of a holder builds the binding from itemView and caches it on the holder;
        // later binds reuse it through a cast that assumes this item layout.
        val bind: ItemAiTheaterCreateChapterBinding =
            if (holder.viewBinding == null) ItemAiTheaterCreateChapterBinding.bind(holder.itemView)
                .also { holder.viewBinding = it } else holder.viewBinding!! as ItemAiTheaterCreateChapterBinding
        //预览

        if (shatter.openIndex == holder.modelPosition) {
            // Only the position equal to openIndex is expanded: its thumbnail title is cleared and
            // only the detail panel is visible.
            bind.tvThumbTitle.text = ""
            bind.llThumb.isVisible = false
            bind.llDetail.isVisible = true
        } else {
            bind.tvThumbTitle.text = chapter.title
            // An empty or null summary shows the "暂无剧情" placeholder instead of blank text.
            bind.tvThumbDesc.text = if (chapter.plotSummary.isNullOrEmpty()) "暂无剧情" else chapter.plotSummary
            // The cover view is hidden when there is no background URL, so no image load is
            // attempted.
            if (chapter.bgUrl.isNullOrEmpty()) {
                bind.ivThumbCover.isVisible = false
            } else {
                bind.ivThumbCover.isVisible = true
                bind.ivThumbCover.loadImage(chapter.bgUrl, CreateAiTheaterChapterShatterInitViewClosure1x2x1)
            }
            bind.llThumb.isVisible = true
            bind.llDetail.isVisible = false
        }

        // Delete is hidden only for a lone chapter, e.g. modelCount 1 at position 0; with two
        // chapters, both show delete.
        bind.deleteChapter.isVisible = !(adapter.modelCount == 1 && holder.modelPosition == 0)
        bind.llToolbar.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x2(shatter, holder)
        )
        bind.llThumb.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x3(shatter, holder)
        )

        // The label is 1-based: position 0 reads "章节 1".
        bind.tvChapter.text = "章节 ${holder.modelPosition + 1}"
        //绑定该章节的角色
        bind.rvRole.bindingAdapter.setModels(chapter.characterRoles)
        bind.rvRole.bindingAdapter.onClick(
            R.id.cl_root,
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x4(shatter,chapter,bind)
        )
        //标题
        bind.etTitle.removeTextWatcherInTag()
        bind.etTitle.setText(chapter.title)
        // The counter is computed after setText, so it reflects the new chapter, e.g. a title
        // "abc" gives "3/20".
        bind.tvCountTitle.text = "${bind.etTitle.text.length}/20"
        // A fresh watcher is built for each bind and stored in the tag, so the next bind can
        // remove it before setText. Otherwise, filling the field for another chapter would trigger
        // the old watcher.
        val etTitleTextWatcher = CreateAiTheaterChapterShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x2x1(bind, chapter)
        bind.etTitle.addTextChangedListener(etTitleTextWatcher)
        bind.etTitle.tag = etTitleTextWatcher

        //剧情
        bind.etDesc.apply {
            // The touch listener is re-set on every bind, built around this same edit text.
            setOnTouchListener(EditTextTouchListener(this))
            removeTextWatcherInTag()
            setText(chapter.plotSummary)
        }
        // The plot counter uses a 1000 limit, read after the new text is set.
        bind.tvCountDesc.text = "${bind.etDesc.text.length}/1000"
        val etDescTextWatcher = CreateAiTheaterChapterShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x2x2(bind, chapter)
        bind.etDesc.addTextChangedListener(etDescTextWatcher)
        bind.etDesc.tag = etDescTextWatcher
        //任务完成
        bind.etComplete.apply {
            removeTextWatcherInTag()
            setText(chapter.taskSuccessFactor)
        }
        // The completion and failure watchers receive the holder rather than the binding, unlike
        // the title and plot watchers.
        val etCompleteTextWatcher = CreateAiTheaterChapterShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x2x3(chapter, holder)
        bind.etComplete.addTextChangedListener(etCompleteTextWatcher)
        bind.etComplete.tag = etCompleteTextWatcher
        //任务失败
        bind.etFail.apply {
            removeTextWatcherInTag()
            setText(chapter.taskFailFactor)
        }
        val etFailTextWatcher = CreateAiTheaterChapterShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x2x4(chapter, holder)
        bind.etFail.addTextChangedListener(etFailTextWatcher)
        bind.etFail.tag = etFailTextWatcher

        //背景图
        if (chapter.bgUrl.isNullOrEmpty()) {
            // No background URL shows the tip text in place of the image; a present URL does the
            // reverse.
            bind.ivBg.isVisible = false
            bind.tvTipBg.isVisible = true
        } else {
            bind.ivBg.isVisible = true
            bind.tvTipBg.isVisible = false
            bind.ivBg.loadImage(chapter.bgUrl, CreateAiTheaterChapterShatterInitViewClosure1x2x11)
        }

        //显示
        bind.btnCheckShow.setImageResource(if (chapter.displayTask == 1) R.drawable.ic_ai_group_build_check else R.drawable.ic_ai_group_build_uncheck)
        // The toggle icon is checked only when displayTask equals 1; any other value shows
        // unchecked.
        bind.btnCheckShow.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x12(chapter, bind)
        )
        //背景音乐
        bind.tvNameVideo.text = chapter.bgMusicName

        // The round count is shown as a plain number; the minus and plus handlers below get the
        // chapter and binding.
        bind.tvMaxRound.text = chapter.maxPlotCount.toString()

        //添加角色
        bind.btnAddRole.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x13(shatter, chapter)
        )

        //减轮次
        bind.btnRoundSub.click(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x14(chapter, bind)
        )
        //加轮次
        bind.btnRoundAdd.click(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x15(chapter, bind)
        )

        // The role list is shown only with two or more roles; with zero or one, the add-role
        // button is shown instead.
        if (chapter.characterRoles.isEmpty() || chapter.characterRoles.size == 1) {
            bind.btnAddRole.isVisible = true
            bind.rvRole.isVisible = false
        } else {
            bind.btnAddRole.isVisible = false
            bind.rvRole.isVisible = true
        }
        //弹出完成条件,失败条件提示
        bind.btnTaskCompleteTip.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x16(shatter)
        )
        // Both tip buttons get only the shatter.
        bind.btnMaxRound.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x17(shatter)
        )
        //选择图片
        bind.btnChapterBg.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x18(shatter, chapter, holder, adapter)
        )
        // The music button's handler receives only the chapter.
        bind.btnVideo.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x19(chapter)
        )
        //删除章节
        bind.deleteChapter.clickWithTrigger(
            block = CreateAiTheaterChapterShatterInitViewClosure1x2x20(shatter, adapter, holder)
        )
    }
}
