package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.databinding.ShatterAiGroupChatBottomBinding
import com.ixbevia.coslove.mvp.groupchat.AIGroupBottomViewModel
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import java.lang.reflect.Method

class AIGroupBottomShatter : Shatter(), ILiveBottomShatter {
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_chat_bottom

    // Binds the view on first access through the generated bind(View) method and caches it in the shatter.
    @get:JvmName("getBinding_2")
    val binding: ShatterAiGroupChatBottomBinding
        get() {
            val shatter: Shatter = this
            val viewBinding: ViewBinding
            // The first access binds containView and stores the result, so later reads return the
            // same binding instead of binding again.
            if (shatter.viewBinding == null) {
                // bind(View) is static on generated view-binding classes, so it is looked up
                // reflectively and invoked with a null receiver.
                val method: Method = ShatterAiGroupChatBottomBinding::class.java.getMethod("bind", View::class.java)
                val result = method.invoke(null, shatter.containView)
                viewBinding = result as ShatterAiGroupChatBottomBinding
                shatter.viewBinding = viewBinding
            } else {
                viewBinding = shatter.viewBinding as ShatterAiGroupChatBottomBinding
            }
            return viewBinding as ShatterAiGroupChatBottomBinding
        }

    /**
     * The view models are resolved on first use and scoped to the hosting activity, so any shatter
     * in that activity calling viewModels() for the same type gets the same instance; activity
     * must be a ComponentActivity or the cast throws.
     */
    private val viewModel: AIGroupBottomViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        val lazyViewModel: Lazy<AIGroupBottomViewModel> = componentActivity.viewModels()
        lazyViewModel.value
    }

    private val msgViewModel: AiGroupMsgViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        val lazyViewModel: Lazy<AiGroupMsgViewModel> = componentActivity.viewModels()
        lazyViewModel.value
    }

    /**
     * Reading keyboardMutual forces the binding, so it must not be touched before containView
     * exists.
     */
    val keyboardMutual: KeyboardMutual by lazy { binding.keyboardLayout.keyboardMutual }

    var enableSendMsg: Boolean = false

    private var isShowSwitchMode: Boolean = false

    private var singRoleInfo: GroupRole? = null

    private var isShowRoleRecycleView: Boolean = true
}
