/*
 * Shows a loading page with a cover background and a progress bar while a chapter's resources
 * download. A host creates it with newInstance and a cover string. initView draws the background
 * and registers a callback on the view model. startDownloadTheaterRes then asks the view model for
 * the chapter's resource list. Progress results update the bar and text, and success asks a
 * hosting MomentsTheaterActivity to hide this page.
 */
package com.ixbevia.coslove.mvp.heartheater

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.ixbevia.coslove.databinding.FragmentLoadingSceneBinding
import com.ixbevia.coslove.mvp.heartheater.res.asHeartTheaterPath
import com.ixbevia.coslove.mvp.heartheater.viewmodel.HeartTheaterLoadingViewModel
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage

class HeartTheaterLoadingFragment : BaseBindingFragmentX<FragmentLoadingSceneBinding>() {

    private val viewModel by viewModels<HeartTheaterLoadingViewModel>()

    companion object {
        // Stores the cover in the arguments bundle under TheaterKey.novelCover so that initView
        // can read it back, including after the fragment is recreated.
        fun newInstance(novelCover: String): HeartTheaterLoadingFragment {
            val fragment = HeartTheaterLoadingFragment()
            val args = Bundle()
            args.putString(TheaterKey.novelCover, novelCover)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            // The bar only displays progress, so touch, focus and the enabled state are all turned
            // off.
            progressBar.isClickable = false
            progressBar.isEnabled = false
            progressBar.isFocusable = false

            // 加载背景图片
            val loadingUrl = arguments?.getString(TheaterKey.novelCover)
            // A null or empty cover falls back to a fixed online loading image.
            if (!loadingUrl.isNullOrEmpty()) {
                ivLoadingBg.loadImage(loadingUrl.asHeartTheaterPath())
            } else {
                ivLoadingBg.loadImage("img_bg_loading_scene.jpeg".asOnline())
            }
        }

        viewModel.callback = HeartTheaterLoadingViewModel.OnDownloadResCallback { result ->
            when (result) {
                is HeartTheaterLoadingViewModel.DownloadResult.Progress -> {
                    // The same value drives both the bar and the percentage text, so a progress of
                    // 40 shows as 资源加载中…40%.
                    binding?.progressBar?.progress = result.progress
                    binding?.tvProgress?.text = "资源加载中…${result.progress}%"
                }

                is HeartTheaterLoadingViewModel.DownloadResult.Success -> {
                    // 资源就绪, 隐藏加载页
                    (activity as? MomentsTheaterActivity)?.hideHeartTheaterLoadingFragment()
                }

                else -> {}
            }
        }
    }


    /**
     * 请求并下载指定章节的资源
     */
    fun startDownloadTheaterRes(chapterId: String) {
        // An empty chapter ID is ignored and no request is made.
        if (chapterId.isEmpty()) return
        viewModel.requestResourceList(chapterId)
    }
}
