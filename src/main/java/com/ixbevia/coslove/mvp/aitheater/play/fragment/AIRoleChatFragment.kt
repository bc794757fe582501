/*
 * Outer chat container. It observes conversationLd to show flContent for a non-null conversation
 * and to make it INVISIBLE for null. INVISIBLE keeps the layout space. It places an
 * AIConversationSceneFragment in flContent and passes keyboard events to it. The observer is
 * registered before the child is added, and both fragments listen to the same LiveData.
 */
package com.ixbevia.coslove.mvp.aitheater.play.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.FragmentTheaterChatBinding
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

/**
 * desc: 会话碎片
 */
class AIRoleChatFragment : BaseBindingFragmentX<FragmentTheaterChatBinding>(), IStageComponent {
    private var viewModel: AITheaterPlayModel? = null

    var conversationSceneFragment:AIConversationSceneFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Unlike the scene fragment, this lookup is not wrapped, so a failure here throws.
        viewModel = ViewModelProvider(requireActivity())[AITheaterPlayModel::class.java]
        //监听会话并进行UI刷新
        observerToRefreshUI()



        // Kept in a public field so other code can reach currentFragment through it.
        conversationSceneFragment = AIConversationSceneFragment()
        //添加会话碎片
        replaceFragment(R.id.flContent, conversationSceneFragment!!)
    }

    override fun onKeyboardShow(height: Int) {
        conversationSceneFragment?.onKeyboardShow(height)
    }

    override fun onKeyboardHide() {
        conversationSceneFragment?.onKeyboardHide()
    }

    /**
     * 监听会话并进行UI刷新
     */
    private fun observerToRefreshUI() {
        viewModel?.conversationLd?.observe(this) { conversation ->

            if (conversation != null) {
                //这里执行显示
                binding?.flContent?.apply {
                    visibility = View.VISIBLE
                }
            } else {
                //这里需要隐藏
                binding?.flContent?.apply {
                    visibility = View.INVISIBLE
                }
            }

        }
    }
}
