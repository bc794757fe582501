/*
 * Shows a loading screen while a chapter's scene resources are fetched and downloaded, then
 * signals a switch to the detail scene. Both view models come from the hosting activity, so their
 * state is shared with that activity and its other fragments. When the theater's chapter LiveData
 * emits, the fragment reports a page view and asks LoadingSceneVM to request the chapter's
 * resource list. It then reacts to that view model's progress, error and success LiveData by
 * updating the bar and text, showing a message or closing the activity, or posting a scene-switch
 * event.
 */
package com.ixbevia.coslove.mvp.theater.scene

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.Scene
import com.ixbevia.coslove.bean.SwitchTheaterSceneEvent
import com.ixbevia.coslove.databinding.FragmentLoadingSceneBinding
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.theater.TheaterActivity
import com.ixbevia.coslove.mvp.theater.TheaterViewModel
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

class LoadingSceneFragment : BaseBindingFragmentX<FragmentLoadingSceneBinding>() {
    private var viewModel: LoadingSceneVM? = null
    private var theaterViewModel: TheaterViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity, so the same instances survive this fragment being recreated and
        // are shared with the activity.
        viewModel = ViewModelProvider(requireActivity()).get(LoadingSceneVM::class.java)
        theaterViewModel = ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java)

        observerToRefreshUI()
        initView()
    }

    private fun initView() {
        binding?.let {
            // The bar is made non-interactive because it only displays values pushed from
            // progressData.
            it.progressBar.isClickable = false
            it.progressBar.isEnabled = false
            it.progressBar.isFocusable = false
        }
    }

    private fun downloadRes(chapterId: String?) {
        // With no chapter id there is nothing to request, so the activity is closed instead of
        // waiting on a load that never starts.
        if (chapterId.isNullOrEmpty()) {
            ToastUtils.show("章节id不能为空")
            activity?.finish()
            return
        }
        viewModel?.requestSceneResList(chapterId)
    }


    private fun observerToRefreshUI() {
        (activity as? TheaterActivity)?.run {
            // Without a novel cover the background falls back to a default online image; otherwise
            // the cover is resolved through asTheaterPath.
            novelCover.let {
                if (it.isNullOrEmpty()) {
                    this@LoadingSceneFragment.binding?.ivLoadingBg?.loadImage("img_bg_loading_scene.jpeg".asOnline())
                } else {
                    this@LoadingSceneFragment.binding?.ivLoadingBg?.loadImage(it.asTheaterPath())
                }
            }
        }
        // Each emission, including the latest value LiveData re-delivers when the observer becomes
        // active, reports a page view and starts a new request.
        theaterViewModel?.chapterLd?.observe(this) {
            ReportManager.reportEvent(
                "page_view",
                "obj_id" to "page_view",
                "obj_type" to "theater_play",
                "theater_id" to theaterViewModel?.curNovelId
            )
            // The page view is reported even for a null chapter, but only a non-null one starts a
            // download.
            it?.run {
                downloadRes(chapterId)
            }
        }
        viewModel?.apply {
            errorData.observe(this@LoadingSceneFragment) {
                it?.run {
                    // Type 0 comes from a failed list request and closes the activity; type 1
                    // comes from a failed download and only shows the message, leaving the loading
                    // screen open.
                    when (type) {
                        0 -> {
                            ToastUtils.show(tips)
                            activity?.finish()
                        }

                        1 -> {
                            ToastUtils.show(tips)
                        }

                        else -> {}
                    }
                }

            }
            progressData.observe(this@LoadingSceneFragment) {
                it?.run {
                    // The value is used directly as a percentage, so 42 sets the bar to 42 and the
                    // text ends in 42%.
                    binding?.progressBar?.setProgress(this)
                    binding?.tvProgress?.text = "资源加载中…${this}%"
                }
            }
            successData.observe(this@LoadingSceneFragment) {
                it?.run {
                    // Only type 0 posts the switch to Scene.Detail; other success types are
                    // ignored.
                    when (type) {
                        0 -> {
                            LogUtils.i("发送切换场景事：${Scene.Detail}")
                            EventBusUtils.post(SwitchTheaterSceneEvent(Scene.Detail))
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
