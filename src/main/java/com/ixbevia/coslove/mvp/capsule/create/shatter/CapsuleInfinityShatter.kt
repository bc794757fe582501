/*
 * Shows the story panel on the capsule-creation screen and opens the story detail page when it is
 * tapped. initData reads the saved theaterId and role, asks the CreateCapsuleViewModel for
 * creation info when an id is present, and observes theaterSimpleInfoLd, whose values reveal the
 * panel and set its title. initView wires the click, which is blocked with a toast while the view
 * model's sourceOnline is false. The view model comes from the host activity, so other shatters on
 * that activity share the same instance.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCreateCapsuleStoryBinding
import com.ixbevia.coslove.mvp.capsule.CreateCapsuleViewModel
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.toast.ToastUtils

class CapsuleInfinityShatter : Shatter() {

    /**
     * Resolved on first use; the host activity must be a ComponentActivity or the cast throws.
     */
    private val viewModel by lazy {
        val infinityActivity = (activity as ComponentActivity)
        infinityActivity.viewModels<CreateCapsuleViewModel>().value
    }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_capsule_story
    }

    private val binding: ShatterCreateCapsuleStoryBinding
        get() {
            //首次访问时绑定视图并缓存到viewBinding
            return if (viewBinding == null) {
                viewBinding = ShatterCreateCapsuleStoryBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterCreateCapsuleStoryBinding
                viewBinding as ShatterCreateCapsuleStoryBinding
            } else {
                viewBinding as ShatterCreateCapsuleStoryBinding
            }
        }

    override fun initView(rootView: View, intent: Intent) {
        super.initView(rootView, intent)
        binding.run {
            clStoryPanel.clickWithTrigger {
                if (!viewModel.sourceOnline) {
                    ToastUtils.show("故事剧情已下线，无法进入")
                    return@clickWithTrigger
                }
                val sourceId = getSaveData("theaterId") as String?
                val chatRole = getSaveData("role") as String?
                val bundle = Bundle()
                // The keys differ from the saved ones: the saved role is forwarded as chatRole.
                bundle.put("theaterId", sourceId)
                bundle.put("chatRole", chatRole)
                ARouterUtils.go(
                    "/main/StoryDetailActivity",
                    bundle
                )
            }
        }
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        val sourceId = getSaveData("theaterId") as String?
        val chatRole = getSaveData("role") as String?
        if (!sourceId.isNullOrEmpty()) {
            viewModel.getCreateInfo(chatRole, sourceId, "2")
        }
        // Null values are ignored, leaving the panel and title untouched.
        viewModel.theaterSimpleInfoLd.observe(this, Observer{
            it ?: return@Observer
            binding.clStoryPanel.visibility = View.VISIBLE
            binding.tvStoryTittle.text = it.title
        })
    }
}
