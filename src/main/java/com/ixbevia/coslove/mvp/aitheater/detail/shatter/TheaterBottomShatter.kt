/*
 * Adds a shared bottom bar to the theater detail screen and gives one button two roles, depending
 * on whether the viewer is the author. initView reads the saved theater id and gets the
 * activity-scoped AITheaterDetailVM. It then inflates the common bottom layout, wires its click
 * handlers and adds it to this shatter's container. Finally it observes detailLd, which updates
 * isAuthor and the button label.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.LayoutAiTheaterBottomCommonBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterBottomBinding
import com.ixbevia.coslove.mvp.aitheater.detail.AITheaterDetailVM
import com.ixbevia.coslove.mvp.aitheater.detail.dialog.RewardAuthorDialog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.lib_router.ARouterUtils

class TheaterBottomShatter : Shatter() {

    override fun getLayoutResId(): Int = R.layout.shatter_ai_theater_bottom

    // Binds the contain view lazily and caches it in the shatter
    val binding: ShatterAiTheaterBottomBinding
        get() {
            // Binding happens only on the first access; later reads reuse the cached viewBinding.
            if (viewBinding == null) {
                viewBinding = ShatterAiTheaterBottomBinding.bind(containView)
            }
            return viewBinding as ShatterAiTheaterBottomBinding
        }

    private var aiTheaterDetailVM: AITheaterDetailVM? = null

    private var theaterId: String = ""

    //创建者才可以进入编辑创作
    private var isAuthor: Boolean = false
    private var mBinding: LayoutAiTheaterBottomCommonBinding? = null

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        aiTheaterDetailVM = ViewModelProvider(activity).get(AITheaterDetailVM::class.java)
        // If shatterManager is null or no "theaterId" was saved, the id falls back to an empty
        // string.
        theaterId = shatterManager?.getSaveData("theaterId") as String? ?: ""
        val bottomView = R.layout.layout_ai_theater_bottom_common.inflate(activity)
        mBinding = LayoutAiTheaterBottomCommonBinding.bind(bottomView)
        mBinding?.run {
            // isAuthor still holds its default false at this point, so the button starts out
            // visible; the observer later changes only its text.
            tvRewardCreator.visibility = if (isAuthor) View.GONE else View.VISIBLE
        }
        initListener()
        binding.bottomLayout.addView(bottomView)
        observerToRefreshUI()
    }

    private fun initListener() {
        mBinding?.run {
            // The branch is chosen when the click happens, so it follows the latest isAuthor value
            // set by the observer.
            tvRewardCreator.clickWithTrigger {
                if (isAuthor) {
                    val bundle = Bundle()
                    bundle.putString("theaterId", theaterId)
                    ARouterUtils.go("/main/AiTheaterCreateActivity", bundle)
                } else {
                    val dialog = RewardAuthorDialog()
                    val bundle = Bundle()
                    // This reads the saved value again rather than using theaterId, so a missing
                    // id is passed as null.
                    bundle.putString("sourceId", shatterManager?.getSaveData("theaterId") as String?)
                    bundle.putString("source", "theater")
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "")
                }
            }
            tvEnterAITheater.clickWithTrigger {
                val bundle = Bundle()
                // If the saved value is null, the string template turns it into the text "null".
                bundle.putString("id", "${shatterManager?.getSaveData<Any>("theaterId")}")
                ARouterUtils.go("/main/AITheaterPlayPage", bundle)
            }
        }
    }

    private fun observerToRefreshUI() {
        aiTheaterDetailVM?.detailLd?.observe(this) {
            it?.run {
                // The qualified this is needed because inside run, a bare isAuthor refers to the
                // detail object's own property.
                this@TheaterBottomShatter.isAuthor = isAuthor
                mBinding?.run {
                    if (isAuthor) {
                        tvRewardCreator.text = "继续编辑"
                    } else {
                        tvRewardCreator.text = "打赏作者"
                    }
                }
            }
        }
    }
}
