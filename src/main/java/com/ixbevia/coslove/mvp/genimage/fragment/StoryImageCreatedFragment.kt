/*
 * Shows the result page for a generated story image and prepares a chosen image for cropping. The
 * activity-scoped CreateAIImageVM supplies the crop size. doConfirmUse downloads the image at a
 * URL to a local file. It then opens the crop route with the file path and that size as the aspect
 * ratio.
 */
package com.ixbevia.coslove.mvp.genimage.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.databinding.FragmentCreatedStoryImageBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.genimage.CreateAIImageVM
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.image.ImageDownloadHelper
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.lib_router.ARouterUtils

class StoryImageCreatedFragment : BaseBindingFragment<FragmentCreatedStoryImageBinding>() {


    private var viewmodel: CreateAIImageVM? = null
    private var loadingDialog: LoadingDialog? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity, so the crop size read later comes from the view model shared
        // across that activity.
        viewmodel = ViewModelProvider(requireActivity()).get(CreateAIImageVM::class.java)
        loadingDialog = LoadingDialog(requireContext())
        // Calls the private no-argument overload, not this override, so it does not recurse.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        replaceFragment(R.id.flContent, PageResultFragment())
    }

    private fun initData() {
    }

    private fun initListener() {

    }

    private fun doConfirmUse(url: String) {
        ReportManager.reportEvent("click",  "obj_id" to "choose_image", "obj_type" to "story_ai_image" )
        // The callback receives the local file path, and routing happens only after it fires.
        ImageDownloadHelper.getImageFilePathFromUrl(requireActivity(), url) {
            LogUtils.i("下载图片成功${it}")
            LogUtils.i("去裁剪")

            val bundle = Bundle()
            bundle.putString("filePath", it)
            // A null view model or size falls back through orDef. For example, a cut size of 3 by
            // 4 gives a ratio of 3.0 to 4.0.
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", viewmodel?.getCutWidth().orDef().toFloat())
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", viewmodel?.getCutHeight().orDef().toFloat())
            ARouterUtils.go("/main/CutPicture", bundle)
        }

    }

}
