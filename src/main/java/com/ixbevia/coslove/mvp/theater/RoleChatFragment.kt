/*
 * Hosts the conversation scene inside flContent, shares the activity-scoped TheaterViewModel, and
 * passes keyboard show and hide calls on to the hosted scene.
 */
package com.ixbevia.coslove.mvp.theater

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.FragmentTheaterChatBinding
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.mvp.theater.scene.ConversationSceneFragment
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

class RoleChatFragment : BaseBindingFragmentX<FragmentTheaterChatBinding>(), IStageComponent {

    private var viewModel: TheaterViewModel? = null
    var conversationSceneFragment: ConversationSceneFragment? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity, so this is the same instance the activity and its other
        // fragments use.
        viewModel = ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java)
        observerToRefreshUI()
        conversationSceneFragment = ConversationSceneFragment()
        replaceFragment(R.id.flContent, conversationSceneFragment!!)
    }

    override fun onKeyboardShow(height: Int) {
        // Keyboard callbacks that arrive while the scene field is still null are ignored.
        conversationSceneFragment?.onKeyboardShow(height)
    }

    override fun onKeyboardHide() {
        conversationSceneFragment?.onKeyboardHide()
    }

    private fun observerToRefreshUI() {
        viewModel?.let {
            // The container is visible only while conversationLd holds a non-null value, and
            // INVISIBLE keeps its space. Because the fragment is the lifecycle owner, updates stop
            // once it is destroyed.
            it.conversationLd.observe(this) { lastOption ->
                binding?.flContent?.visibility =
                    if (lastOption != null) View.VISIBLE else View.INVISIBLE
            }
        }
    }


}
