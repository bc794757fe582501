/*
 * Runs the story-info step of story creation, where the user edits the title, description and call
 * name, sees their avatar and the cover, and every change is mirrored into a shared draft bean.
 * initView takes that bean from the host activity, attaches text watchers that copy each edit into
 * it, and then calls refreshUI to push the bean's values into the views. readDraft swaps the bean
 * and redraws, while writeDraft and packetData copy the field text and cover out. The cover
 * changes through an AI-generation event matched by task number or through an image-list callback,
 * and both paths redraw through refreshUI.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.databinding.ShatterCreateStoryInfoBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.storychat.create.ChooseImgDialog
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryViewModel
import com.ixbevia.coslove.mvp.storychat.create.ICreateStoryShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

class CreateStoryInfoShatterr : Shatter(), ICreateStoryShatter {

    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<CreateStoryViewModel>().value
    }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_story_info
    }

    // Binds the layout on first access through the generated bind(View) method and caches it
    private val binding: ShatterCreateStoryInfoBinding
        get() {
            if (viewBinding == null) {
                viewBinding = ShatterCreateStoryInfoBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterCreateStoryInfoBinding
            }
            return viewBinding as ShatterCreateStoryInfoBinding
        }

    /**
     * Assigned in initView or readDraft, and reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var createStoryInfoBean: CreateStoryDraftBean

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        // Shares the activity's own draft object, so watcher edits show up in the activity's
        // draftBean; the non-null cast throws if the fragment or its activity is missing or of
        // another type.
        createStoryInfoBean = (fragment?.activity as CreateStoryActivity).draftBean
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // The counter only displays length against 14 and does not enforce it, so "abc"
                // shows "3/14".
                binding.tvCountTitle.text = "${s?.length ?: 0}/14"
                createStoryInfoBean.name = s.toString()
            }
        })
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                createStoryInfoBean.brief = s.toString()
            }
        })
        binding.etCallName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Same display-only counter with a limit of 10, so typing "Sam" shows "3/10".
                binding.tvCountCallName.text = "${s?.length ?: 0}/10"
                createStoryInfoBean.callName = s.toString()
            }
        })
        binding.ivUserAvatar.loadImage(UserManager.getInstance().userAvatar) {
            centerCrop()
        }
        binding.btnCover.clickWithTrigger {
            // The dialog gets the current cover, which may be null or empty when no cover is set
            // yet.
            ChooseImgDialog(activity, createStoryInfoBean.cover).apply {
                onAiCreate = {
                    (fragment?.activity as? CreateStoryActivity)?.createCoverAiImage(createStoryInfoBean.taskNo!!)
                }
                onLocalUpload = CreateStoryInfoShatterrInitViewClosure5x1x2(this@CreateStoryInfoShatterr)
            }.show()
        }
        binding.etDesc.setOnTouchListener(EditTextTouchListener(binding.etDesc))
        // Runs after the watchers are attached, so the setText calls also update both counters and
        // write the same text back into the bean.
        refreshUI()
    }

    /**
     * Each setText fires the matching watcher, so a null name is shown as empty text and written
     * back to the bean as an empty string.
     */
    internal fun refreshUI() {
        binding.etTitle.setText(createStoryInfoBean.name)
        binding.etDesc.setText(createStoryInfoBean.brief)
        binding.etCallName.setText(createStoryInfoBean.callName)
        // A null or empty cover hides the image and shows the tip; any other value shows and loads
        // the image.
        if (createStoryInfoBean.cover.isNullOrEmpty()) {
            binding.ivCover.isVisible = false
            binding.tvCoverTip.isVisible = true
        } else {
            binding.ivCover.isVisible = true
            binding.tvCoverTip.isVisible = false
            binding.ivCover.loadImage(createStoryInfoBean.cover)
        }
    }

    override fun readDraft(draft: CreateStoryDraftBean) {
        // Later edits now go into the given draft instead of the activity's draftBean.
        createStoryInfoBean = draft
        refreshUI()
    }

    override fun writeDraft(draft: CreateStoryDraftBean) {
        // taskNo and cover have no input view, so they come from the bean, while the text fields
        // are read from the views.
        draft.taskNo = createStoryInfoBean.taskNo
        draft.cover = createStoryInfoBean.cover
        draft.name = binding.etTitle.text.toString()
        draft.brief = binding.etDesc.text.toString()
        draft.callName = binding.etCallName.text.toString()
    }

    override fun packetData(info: RequestCreateStoryBean) {
        info.name = binding.etTitle.text.toString()
        info.brief = binding.etDesc.text.toString()
        info.cover = createStoryInfoBean.cover
        info.callName = binding.etCallName.text.toString()
    }

    override fun onAiCreateEvent(aiCreateImageResultEvent: AICreateImageResultEvent) {
        super.onAiCreateEvent(aiCreateImageResultEvent)
        // Events for other tasks are ignored, so an event with taskId "A" leaves the cover alone
        // while the bean's taskNo is "B".
        if (aiCreateImageResultEvent.taskId == createStoryInfoBean.taskNo) {
            createStoryInfoBean.cover = aiCreateImageResultEvent.url
            refreshUI()
        }
    }

    override fun isComplete(): Boolean {
        // Title is checked before description, so only the first missing field raises a toast.
        if (binding.etTitle.text.isNullOrEmpty()) {
            ToastUtils.show("请填写故事标题")
            return false
        }
        if (binding.etDesc.text.isNullOrEmpty()) {
            ToastUtils.show("请填写故事简介")
            return false
        }
        return true
    }

    fun allowAiGen(): Boolean {
        if (binding.etTitle.text.isNullOrEmpty()) {
            ToastUtils.show("请填写故事标题")
            return false
        }
        if (binding.etDesc.text.isNullOrEmpty()) {
            ToastUtils.show("请填写故事简介")
            return false
        }
        return true
    }

    /**
     * Returns null after toasting when either field is empty, so callers only act on a non-null
     * pair.
     */
    fun getTitleAndDesc(): Pair<String, String>? {
        val titleAndDesc = Pair(binding.etTitle.text.toString(), binding.etDesc.text.toString())
        if (titleAndDesc.first.isEmpty()) {
            ToastUtils.show("请填写故事标题")
            return null
        }
        if (titleAndDesc.second.isEmpty()) {
            ToastUtils.show("请填写故事简介")
            return null
        }
        return titleAndDesc
    }
}
