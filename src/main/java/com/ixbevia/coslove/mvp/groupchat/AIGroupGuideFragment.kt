/*
 * Shows a three-step guide over the AI group chat. Each tap on the guide image moves from the
 * first picture to the second, then to the third, which also reveals an extra layout. A tap on the
 * third step asks the host AIGroupChatActivity to hide this fragment. The status bar spacer takes
 * the real status bar height.
 */
package com.ixbevia.coslove.mvp.groupchat

import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.databinding.FragmentAiGroupChatGuideBinding
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.gyf.immersionbar.ImmersionBar

class AIGroupGuideFragment : BaseBindingFragmentX<FragmentAiGroupChatGuideBinding>() {

    //当前指导
    private var currIndex = 1

    override fun initView(savedInstanceState: Bundle?) {
        var height = ImmersionBar.getStatusBarHeight(this)
        // A reported height of 0 falls back to 64 px so the spacer never collapses.
        if (height == 0) {
            height = 64
        }
        binding.statusBar?.layoutParams?.height = height
        binding.statusBar?.requestLayout()

        binding.guideImage?.setImageResource(R.mipmap.ic_ai_group_chat_guide1)
        binding.guideImage?.setOnClickListener {
            when (currIndex) {
                1 -> {
                    currIndex++
                    binding.guideImage?.setImageResource(R.mipmap.ic_ai_group_chat_guide2)
                }

                2 -> {
                    currIndex++
                    binding.guideImage?.setImageResource(R.mipmap.ic_ai_group_chat_guide3)
                    binding.layoutGuide3?.visibility = View.VISIBLE
                }

                else -> {
                    (activity as? AIGroupChatActivity)?.apply {
                        // Any tap from step 3 closes the guide; if the host is not
                        // AIGroupChatActivity, the tap does nothing.
                        hideGuideFragment()
                    }
                }
            }
        }
        binding.btnGuide3Left?.setOnClickListener {
            WebUrl.getSlimeUrl("4715-A5399790").navToWebPager()
        }
    }
}
