package com.ixbevia.coslove.mvp.aitheater.create

import android.os.Bundle
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.ShatterManagerFragment
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.AICreateVideoResultEvent
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateAiTheaterDraftBean
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterCreateChapterBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.aitheater.create.shatter.CreateAiTheaterChapterShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the chapter step of theater creation, delegating chapter editing to one shatter and
 * forwarding draft, request and event callbacks to it.
 */
class AiTheaterCreateChapterFragment:
    BaseBindingFragmentX<FragmentAiTheaterCreateChapterBinding>(), IAiTheaterCreate {
    /**
     * Owns the shatters attached to this fragment; every delegating method below looks them up
     * here, so they only work after initView has added the chapter shatter.
     */
    private val shatterManager = ShatterManagerFragment(this)

    override fun initView(savedInstanceState: Bundle?) {
        shatterManager.addShatter(binding?.chapterConfigLayout, CreateAiTheaterChapterShatter())
            .start()
        // Moves to page 1 of the host activity only when the chapter shatter reports itself
        // complete; a missing shatter counts as incomplete.
        binding?.btnNext?.clickWithTrigger {
            val chapterShatter = shatterManager.getShatter<CreateAiTheaterChapterShatter>()
            val complete = chapterShatter?.isComplete() ?: false
            if (complete) {
                reportEvent("click", "next_step_click", "theater_creation")
                (activity as? AiTheaterCreateActivity)?.switchPage(1)
            }
        }
        binding?.btnAddChapter?.clickWithTrigger {
            shatterManager.getShatter<CreateAiTheaterChapterShatter>()?.addChapter()
        }
        // Registered here and unregistered in onDestroyView so the subscriber methods below
        // receive events only while the view exists.
        EventBusUtils.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * Forwards to each shatter that implements IAiTheaterCreate; other shatters are skipped by the
     * safe cast, and the same holds for writeDraft and packetData.
     */
    override fun readDraft(draft: CreateAiTheaterDraftBean) {
        shatterManager.shatters.forEach {
            (it as? IAiTheaterCreate)?.readDraft(draft)
        }
    }

    override fun writeDraft(draft: CreateAiTheaterDraftBean) {
        shatterManager.shatters.forEach {
            (it as? IAiTheaterCreate)?.writeDraft(draft)
        }
    }

    override fun packetData(info: RequestCreateAiTheaterBean) {
        shatterManager.shatters.forEach {
            (it as? IAiTheaterCreate)?.packetData(info)
        }
    }

    /**
     * Delivered on the main thread so the shatter can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateVideoResultEvent) {
        val chapterShatter = shatterManager.getShatter<CreateAiTheaterChapterShatter>()
        chapterShatter?.onBgVideo(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateImageResultEvent) {
        val chapterShatter = shatterManager.getShatter<CreateAiTheaterChapterShatter>()
        chapterShatter?.onAiCreateEvent(event)
    }

    /**
     * The isRoleEdit flag selects whether the role replaces the one identified by token or is
     * added as new.
     */
    fun onRoleResult(token: String, role: AiTheaterRole, isRoleEdit: Boolean) {
        val shatter = shatterManager.getShatter<CreateAiTheaterChapterShatter>()
        if (isRoleEdit) shatter?.onRoleEditResult(token, role) else shatter?.onRoleAddResult(token, role)
    }

    fun getFistRoleId(): String? {
        return shatterManager.getShatter<CreateAiTheaterChapterShatter>()?.getFistRoleId()
    }

    /**
     * Scrolls by the gap between y and the scroll view's on-screen top, so a point at screen
     * height y ends at the view's top edge; for example, y = 900 with the view top at 200 scrolls
     * down 700.
     */
    fun scrollToTop(y: Int) {
        binding?.scrollView?.apply {
            val itemLocation = IntArray(2)
            getLocationOnScreen(itemLocation)
            val scrollTop = itemLocation[1]
            smoothScrollBy(0, y - scrollTop)
        }
    }
}
