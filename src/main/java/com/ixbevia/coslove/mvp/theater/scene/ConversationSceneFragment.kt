/*
 * Shows one conversation step at a time, using the activity-scoped TheaterViewModel shared with
 * the other theater screens. On setup it places a role fragment in flRole, then observes the view
 * model's conversation data. Each non-null item is pushed to the view model's history, the bottom
 * bar is shown, and a child fragment chosen by the item's type replaces the content of flContent.
 * Keyboard events move the shadow background and are passed on to the current child fragment,
 * while role animations are handed to the role fragment.
 */
package com.ixbevia.coslove.mvp.theater.scene

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentConversationSceneBinding
import com.ixbevia.coslove.mvp.theater.TheaterViewModel
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.mvp.theater.conversation.BaseConversationFragment
import com.ixbevia.coslove.mvp.theater.conversation.ChoiceFragment
import com.ixbevia.coslove.mvp.theater.conversation.InputFragment
import com.ixbevia.coslove.mvp.theater.conversation.NarrationFragment
import com.ixbevia.coslove.mvp.theater.conversation.RoleConversationFragment
import com.ixbevia.coslove.mvp.theater.conversation.RoleLeftRightFragment
import com.ixbevia.coslove.mvp.theater.conversation.SoundEffectFragment
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage

class ConversationSceneFragment : BaseBindingFragmentX<FragmentConversationSceneBinding>(), IStageComponent {
    private var roleLeftRightFragment: RoleLeftRightFragment? = null
    /**
     * Stays null if the provider call fails, and then no data is observed or fed.
     */
    private var viewModel: TheaterViewModel? = null

    /**
     * Set inside each apply block before the replace runs, so keyboard events reach the newest
     * child fragment at once.
     */
    var currentFragment: BaseConversationFragment<*>? = null

    override fun initView(savedInstanceState: Bundle?) {
        runCatching {
            viewModel = ViewModelProvider(requireActivity())[TheaterViewModel::class.java]
        }
        RoleLeftRightFragment().run {
            roleLeftRightFragment = this
            // commitAllowingStateLoss lets the replace go ahead without throwing if the host's
            // state has already been saved.
            this@ConversationSceneFragment.childFragmentManager.beginTransaction().replace(R.id.flRole, this).commitAllowingStateLoss()
        }

        // Must run after viewModel is assigned, since the observer is only registered on a
        // non-null view model.
        observerToRefreshUI()
    }

    private fun observerToRefreshUI() {
        viewModel?.conversationLd?.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only type 3 (sound effect) uses the plain shadow image; every other type,
                // including unknown ones, uses shadow1.
                if (it.type != 3) {
                    // 非音效
                    binding?.bgShadow?.loadImage("bg_theater_detail_shadow1.png".asOnline())
                } else {
                    binding?.bgShadow?.loadImage("bg_theater_detail_shadow.png".asOnline())
                }
                feedConversationData(it);
            }
        }
    }

    private fun onBgShadowHeightChange(height: Int) {
        // A negative translation lifts the shadow by the keyboard height; for example, height 600
        // gives -600f, and 0 puts it back in place.
        binding?.bgShadow?.translationY = -height.toFloat()
    }

    fun doRoleExitAnim(endListener: () -> Unit) {
        //执行角色移动到屏幕外
        roleLeftRightFragment?.playExitAnimation(endListener)
    }

    fun doRoleAlphaAnim(isShow: Boolean) {
        roleLeftRightFragment?.roleAlphaAnim(isShow)
    }

    private fun feedConversationData(data: ConversationBean) {
        LogUtils.i("喂入的对话场景数据：$data")
        viewModel?.addToHistoryStack(data)
        viewModel?.showBottomBar()
        // Types outside 1 to 5 leave the previous child fragment and currentFragment unchanged,
        // although history and the bottom bar have already been updated.
        when (data.type) {
            1 -> {
                // 旁白
                replaceFragment(R.id.flContent, NarrationFragment().apply {
                    currentFragment = this
                })
            }
            2 -> {
                // 对话
                replaceFragment(R.id.flContent, RoleConversationFragment().apply {
                    currentFragment = this
                })

            }
            3 -> {
                // 音效
                replaceFragment(R.id.flContent, SoundEffectFragment().apply {
                    currentFragment = this
                })
            }
            4 -> {
                // 输入内容
                replaceFragment(R.id.flContent, InputFragment().apply {
                    currentFragment = this
                })
            }
            5 -> {
                // 对话选项
                viewModel?.hideBottomBar()
                replaceFragment(R.id.flContent, ChoiceFragment().apply {
                    currentFragment = this
                })
            }
        }
    }

    override fun onKeyboardShow(height: Int) {
        onBgShadowHeightChange(height)
        // Forwarded after the shadow moves, so both the shadow and the child fragment adjust to
        // the same keyboard height.
        currentFragment?.onKeyboardShow(height)
    }

    override fun onKeyboardHide() {
        onBgShadowHeightChange(0)
        currentFragment?.onKeyboardHide()
    }
}
