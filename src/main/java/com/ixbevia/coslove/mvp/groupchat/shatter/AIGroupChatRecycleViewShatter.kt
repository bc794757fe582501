package com.ixbevia.coslove.mvp.groupchat.shatter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterAiGroupChatContentBinding
import com.ixbevia.coslove.mvp.chat.FixLinearLayoutManager
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel

@SuppressLint("LongLogTag")
class AIGroupChatRecycleViewShatter() : Shatter() {
    private var isClearCapsuleEndIng = false

    //标记是否在请求下一页的时候滚动到最底部
    private var scrollToBottomWhenReqNextPager = false

    //当收到新消息时，是否置底
    internal var isScrollToBottomWhenReceiveMsg = true


    // Shared with the host activity, so it is resolved lazily on first use
    internal val msgViewModel by lazy {
        (activity as ComponentActivity).viewModels<AiGroupMsgViewModel>().value
    }
    private var layoutManager: FixLinearLayoutManager? = null
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_chat_content


    // Binds the content view once and caches it on the shatter
    val binding_2: ShatterAiGroupChatContentBinding
        get() {
            if (viewBinding == null) {
                // bind is a static method on the generated binding class, so it is invoked with a
                // null receiver and the inflated containView as its only argument.
                val method = ShatterAiGroupChatContentBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterAiGroupChatContentBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterAiGroupChatContentBinding
        }


    /**
     * The cast throws if recycleView has no adapter yet or holds a different adapter type.
     */
    val adapter: BindingAdapter
        get() = binding_2.run { recycleView.adapter as BindingAdapter }


    /**
     * Bound to the main looper so that posted work always runs on the UI thread and may touch
     * views.
     */
    internal val handler = Handler(Looper.getMainLooper())

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        //注册事件
        EventBusUtils.register(this)
        // This also runs from onResume, so on first start the handler setup executes twice, once
        // here and once on resume.
        onMsgEventHandler()
    }

    override fun onResume() {
        super.onResume()
        onMsgEventHandler()
    }

}
