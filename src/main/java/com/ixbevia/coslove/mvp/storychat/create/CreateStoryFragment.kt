/*
 * Hosts the story create/edit form as three shatter sections (role, story info, chapter config)
 * started in initView and looked up later through shatterManager. Save, publish and AI chapter
 * generation each build a fresh RequestCreateStoryBean by letting every section that implements
 * ICreateStoryShatter pack its data into it, then hand it to the activity-scoped
 * CreateStoryViewModel. LiveData observers react to the results by dismissing the loading dialog,
 * clearing the draft and navigating away. Drafts flow the same way through the sections, and
 * EventBus delivers AI image or video results, registered in initView and unregistered in
 * onDestroyView.
 */
package com.ixbevia.coslove.mvp.storychat.create

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.ShatterManagerFragment
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.AICreateVideoResultEvent
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.databinding.FragmentCreateStoryBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.storychat.create.shatter.CreateStoryChapterConfigShatter
import com.ixbevia.coslove.mvp.storychat.create.shatter.CreateStoryInfoShatterr
import com.ixbevia.coslove.mvp.storychat.create.shatter.CreateStoryRoleShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib.common.utils.ActivityManager
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateStoryFragment : BaseBindingFragmentX<FragmentCreateStoryBinding>() {

    /**
     * Taken from the activity's ViewModelStore so the fragment and CreateStoryActivity share one
     * instance; lazy defers the lookup until first use, when the fragment is attached.
     */
    private val viewModel: CreateStoryViewModel by lazy { requireActivity().viewModels<CreateStoryViewModel>().value }
    private val shatterManager = ShatterManagerFragment(this)
    override fun initView(savedInstanceState: Bundle?) {
        // Sections are added in this order, and shatters is iterated in it for every pack, draft
        // and event pass below.
        shatterManager.addShatter(binding?.roleInfoLayout, CreateStoryRoleShatter())
            .addShatter(binding?.storyInfoLayout, CreateStoryInfoShatterr())
            .addShatter(binding?.chapterConfigLayout, CreateStoryChapterConfigShatter())
            .start()
        binding?.btnSave?.clickWithTrigger {
            reportEvent(
                "click",
                "create_story_click",
                "create_story",
                "status",
                if ((activity as CreateStoryActivity).isEdit()) "edit" else "create",
            )
            doSave()
        }
        binding?.btnPublic?.clickWithTrigger {
            reportEvent(
                "click",
                "publish_story_click",
                "create_story",
                "status",
                if ((activity as CreateStoryActivity).isEdit()) "edit" else "create",
            )
            doPublish()
        }
        val mActivity = activity as? CreateStoryActivity
        // The reward label is only shown when creating, and only when the returned storyPass is
        // non-zero.
        if (mActivity != null && !mActivity.isEdit()) {
            StoneInfoManager.requestStoneInfo {
                if (it != null && it.storyPass != 0) {
                    binding?.tvPublic?.text =
                        "发布 (奖励"
                            .addSpan("image", CenterImageSpan(requireContext(), R.drawable.ic_capsule_xing))
                            .addSpan(" ${it.storyPass})")
                }
            }
        }
        initObserver()
        EventBusUtils.register(this)
    }

    private fun initObserver() {
        // Each observer first dismisses the loading dialog shown by doAiGen, doSave or doPublish,
        // even when the result is null.
        viewModel.aiGenerateStoryChapterLd.observe(this) {
            (activity as? CreateStoryActivity)?.dismissLoading()
            if (it != null) {
                shatterManager.findShatter<CreateStoryChapterConfigShatter>()?.aiChapterResult(it)
            }
        }
        viewModel.aiStoryBuildLd.observe(this) {
            (activity as? CreateStoryActivity)?.dismissLoading()
            if (it != null) {
                reportEvent(
                    "click",
                    "create_story_success",
                    "create_story",
                    "status",
                    if ((activity as CreateStoryActivity).isEdit()) "edit" else "create",
                )
                viewModel.clearDraft()
                ToastUtils.show("保存成功")
                // When editing, any open StoryChatDetailActivity is finished before a new one is
                // opened with the group id from the first component of the result.
                if ((activity as CreateStoryActivity).isEdit()) {
                    ActivityManager.getInstance()
                        .finishActivity(StoryChatDetailActivity::class.java)
                }
                requireActivity().navigationTo<StoryChatDetailActivity>(
                    "aiGroupId" to it.first
                )
                (activity as? CreateStoryActivity)?.finish()
            }
        }
        // Publish success opens PublishStoryActivity with the second component of the result as
        // storyId instead of the chat detail screen.
        viewModel.aiStoryPublicLd.observe(this) {
            (activity as? CreateStoryActivity)?.dismissLoading()
            if (it != null) {
                reportEvent(
                    "click",
                    "create_story_success",
                    "create_story",
                    "status",
                    if ((activity as CreateStoryActivity).isEdit()) "edit" else "create",
                )
                viewModel.clearDraft()
                requireActivity().navigationTo<PublishStoryActivity>(
                    "storyId" to it.second,
                    "needOpenEdit" to true
                )
                (activity as? CreateStoryActivity)?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * Image results go to every ICreateStoryShatter, and each section decides whether the event is
     * its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateImageResultEvent) {
        shatterManager.shatters.forEach {
            if (it is ICreateStoryShatter) {
                it.onAiCreateEvent(event)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateVideoResultEvent) {
        // Video results only concern the chapter config section, which receives them as background
        // video.
        shatterManager.findShatter<CreateStoryChapterConfigShatter>()?.onBgVideo(event)
    }


    /**
     * 检查是否可以AI生成章节，前面章节的内容不能为空
     */
    fun checkAiGenChapter(position: Int): Boolean {
        // Fails early unless the story info section allows AI generation; a missing section also
        // gives false.
        val infoShatter = shatterManager.findShatter<CreateStoryInfoShatterr>()
        if (infoShatter?.allowAiGen() == true) {
            var isAllow = true
            (activity as? CreateStoryActivity)?.let { activity ->
                for (i in 0 until position) {
                    val chapter = activity.draftBean.chapters[i]
                    if (chapter.content.isNullOrEmpty()) {
                        isAllow = false
                        ToastUtils.show("前面章节内容不能为空")
                        break
                    }
                }
            }
            return isAllow
        }
        return false
    }

    fun doAiGen(position: Int, localToken: String) {
        // A negative position aborts before the loading dialog is shown.
        if (position < 0) {
            return
        }
        (activity as? CreateStoryActivity)?.showLoading()
        val request = RequestCreateStoryBean()
        (activity as? CreateStoryActivity)?.draftBean?.taskNo?.let {
            // The draft's taskNo is copied only when it is non-null, leaving the request default
            // otherwise.
            request.taskNo = it
        }
        shatterManager.shatters.forEach {
            if (it is ICreateStoryShatter) {
                it.packetData(request)
            }
        }
        // Only chapters before position are sent; with four packed chapters and position 2,
        // chapters 0 and 1 remain as context for generating the next one.
        request.chapters = request.chapters.subList(0, position)
        reportEvent(
            "click",
            "smart_generate",
            "create_story",
            "status",
            if ((activity as CreateStoryActivity).isEdit()) "edit" else "create",
        )
        Log.i("智能生成", "json=${request}")
        viewModel.generateStoryChapter(localToken, request)
    }

    /**
     * 保存
     */
    fun doSave() {
        val request = RequestCreateStoryBean()
        // Returns at the first incomplete section, so nothing is sent and no loading is shown;
        // sections already packed into the discarded request have no effect.
        shatterManager.shatters.forEach {
            if (it is ICreateStoryShatter) {
                if (!it.isComplete()) {
                    return
                }
                it.packetData(request)
            }
        }
        request.storyId = (activity as? CreateStoryActivity)?.storyId

        (activity as? CreateStoryActivity)?.showLoading()
        // Type 1 means editing an existing story, so aiStoryEdit is called; any other type,
        // including a missing activity, builds a new story.
        if ((activity as? CreateStoryActivity)?.type == 1) {
            viewModel.aiStoryEdit(request)
        } else {
            viewModel.aiStoryBuild(request)
        }
    }

    /**
     * 确认发布
     */
    private fun doPublish() {
        val request = RequestCreateStoryBean()
        // Same completeness gate and packing as doSave; the extra true argument marks the request
        // as a publish, whose result arrives on aiStoryPublicLd.
        shatterManager.shatters.forEach {
            if (it is ICreateStoryShatter) {
                if (!it.isComplete()) {
                    return
                }
                it.packetData(request)
            }
        }
        request.storyId = (activity as? CreateStoryActivity)?.storyId
        (activity as? CreateStoryActivity)?.showLoading()
        if ((activity as? CreateStoryActivity)?.type == 1) {
            viewModel.aiStoryEdit(request, true)
        } else {
            viewModel.aiStoryBuild(request, true)
        }
    }

    /**
     * 从草稿读取数据
     */
    fun readDraft(draftBean: CreateStoryDraftBean) {
        // Every section restores its own fields from the same draft bean.
        shatterManager.shatters.forEach {
            if (it is ICreateStoryShatter) {
                it.readDraft(draftBean)
            }
        }
    }

    /**
     * 写入草稿
     */
    fun saveDraft(needToast: Boolean = false) {
        val draft = packDraft()
        // The toast is skipped for an empty draft, but the draft is still handed to the view model
        // either way.
        val isEmpty = draft.isEmpty()
        if (needToast && !isEmpty) {
            ToastUtils.show("已保存草稿")
        }
        viewModel.saveDraft(draft)
    }

    /**
     * 封装草稿
     */
    fun packDraft(): CreateStoryDraftBean {
        // Starts from an empty bean so only what the sections write ends up in the draft.
        val draftBean = CreateStoryDraftBean()
        shatterManager.shatters.forEach {
            if (it is ICreateStoryShatter) {
                it.writeDraft(draftBean)
            }
        }
        return draftBean
    }

    /**
     * Returns null when the story info section is not found.
     */
    fun getTitleAndDesc(): Pair<String, String>? {
        return shatterManager.findShatter<CreateStoryInfoShatterr>()?.getTitleAndDesc()
    }

    fun getFirstRole(): CreateGroupRole? {
        return shatterManager.findShatter<CreateStoryRoleShatter>()?.getFirstRole()
    }

    fun scrollToTop(y: Int) {
        // Returns silently when the view binding is gone.
        val scroll = binding?.scroll ?: return
        val loc1 = IntArray(2)
        scroll.getLocationOnScreen(loc1)
        val nowY = loc1[1]
        // Scrolls by the gap between the target y and the scroll view's current screen top; with y
        // 500 and the view top at 200 it scrolls down by 300.
        binding?.scroll?.smoothScrollBy(0, y - nowY)
    }
}
