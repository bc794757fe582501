/*
 * Shows the current conversation scene. initView gets the activity-scoped AITheaterPlayModel, puts
 * one AIRoleLeftRightFragment into flRole, and then observes conversationLd. For each non-null
 * conversation it loads a shadow image, records the conversation in the model's history stack and,
 * for types 1, 2 and 5, replaces the flContent child with a new fragment that it stores in
 * currentFragment. Keyboard events move the shadow and are passed on to currentFragment. The role
 * animation calls are passed on to the left-right fragment.
 */
package com.ixbevia.coslove.mvp.aitheater.play.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.FragmentConversationSceneBinding
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIBaseConversationFragment
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIChoiceFragment
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AINarrationFragment
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIRoleConversationFragment
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIRoleLeftRightFragment
import com.ixbevia.coslove.mvp.theater.component.IStageComponent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage

/**
 * desc: 会话场景控制碎片
 */
class AIConversationSceneFragment :
    BaseBindingFragmentX<FragmentConversationSceneBinding>(), IStageComponent {

    private var viewModel: AITheaterPlayModel? = null
    //当前显示的会话碎片
    var currentFragment: AIBaseConversationFragment<*>? = null
    private var roleLeftRightFragment: AIRoleLeftRightFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        // runCatching hides any failure. If it fails, viewModel stays null and every later
        // viewModel?. call does nothing, including the observer registration.
        kotlin.runCatching {
            viewModel = ViewModelProvider(requireActivity())[AITheaterPlayModel::class.java]
        }

        // Clears the old conversation fragment reference and the role container so that running
        // initView again does not keep a stale fragment before the new role fragment is added.
        binding?.apply {
            currentFragment = null
            flRole.removeAllViews()
        }

        // The reference is kept so that doRoleExitAnim and doRoleAlphaAnim can reach this
        // fragment. Before initView runs, both calls do nothing.
        roleLeftRightFragment = AIRoleLeftRightFragment()
        //左右场景放在同一容器
        childFragmentManager.beginTransaction()
            .replace(R.id.flRole, roleLeftRightFragment!!)
            .commitAllowingStateLoss()

        //需要监听会话场景的切换情况
        observerToRefreshUI()
    }


    private fun observerToRefreshUI() {
        // This fragment is the lifecycle owner. Null values are skipped by the ?.apply below, so a
        // null conversation changes nothing here.
        viewModel?.conversationLd?.observe(this) { conversation ->

            conversation?.apply {

                // Type 3 gets its own shadow image and every other type gets the second one. The
                // image is chosen before the data is fed in.
                when (conversation.type) {
                    3 -> {
                        binding?.bgShadow?.loadImage(
                            "bg_theater_detail_shadow.png".asOnline()
                        )
                    }
                    else -> {
                        binding?.bgShadow?.loadImage(
                            "bg_theater_detail_shadow1.png".asOnline()
                        )
                    }

                }

                //喂入会话场景数据
                feedConversationData(conversation)

            }
        }
    }

    /**
     * 背景阴影图高度改变
     */
    private fun onBgShadowHeightChange(height: Int) {
        //改变公共的背景阴影图
        binding?.bgShadow?.translationY = -height.toFloat()
    }


    /**
     * 执行左右场景退场动画
     */
    fun doRoleExitAnim(endListener: () -> Unit) {
        roleLeftRightFragment?.playExitAnimation(endListener)
    }


    /**
     * 执行左右场景角色的透明度动画
     */
    fun doRoleAlphaAnim(isShow: Boolean) {
        roleLeftRightFragment?.roleAlphaAnim(isShow)
    }

    /**
     * 喂入会话场景数据
     */
    private fun feedConversationData(data: ConversationBean) {
        // The conversation is added to the history stack for every non-null value, even for types
        // that map to no fragment.
        KLog.i("AITheaterTag", "喂入的对话场景数据：$data")

        //将当前的数据记录到堆栈中
        viewModel?.addToHistoryStack(data)

        // Only types 1, 2 and 5 are mapped. Any other type, including 3, leaves flContent and
        // currentFragment unchanged.
        when (data.type) {

            2 -> {
                //这里类型需要做区分 情景/对话
                KLog.i("AITheaterTag", "映射到了对话的")
                // A new instance is made even when two conversations of the same type follow each
                // other. currentFragment is set first so that keyboard forwarding and the exit
                // animation reach the fragment now shown.
                currentFragment = AIRoleConversationFragment()
                replaceFragment(R.id.flContent, currentFragment!!)
                //显示提示
                viewModel?.setAITipsShow(true)
            }

            1 -> {
                //这里类型需要做区分 情景/对话
                KLog.i("AITheaterTag", "映射到了对话的")
                currentFragment = AINarrationFragment()
                replaceFragment(R.id.flContent, currentFragment!!)
                //显示提示
                viewModel?.setAITipsShow(true)
            }

            // A choice waits for the user to pick an option, so the tips are hidden.
            5 -> {
                //喂入选项数据
                KLog.i("AITheaterTag", "映射到了选项的")
                currentFragment = AIChoiceFragment()
                replaceFragment(R.id.flContent, currentFragment!!)
                //不显示提示
                viewModel?.setAITipsShow(false)
            }

        }
    }

    /**
     * For example, a height of 600 sets the shadow's translationY to -600f, which lifts it by the
     * keyboard height. currentFragment may still be null.
     */
    override fun onKeyboardShow(height: Int) {
        //执行背景偏移
        onBgShadowHeightChange(height)
        currentFragment?.onKeyboardShow(height)
    }

    /**
     * A height of 0 puts the shadow back in its resting position.
     */
    override fun onKeyboardHide() {
        //执行背景偏移
        onBgShadowHeightChange(0)
        currentFragment?.onKeyboardHide()
    }
}
