/*
 * Floating chat-message banner for a ChatMsgInfo. On create it fills in avatar, name and text, and
 * slides the message panel in from 119dp above. After that it enables the gesture layer and
 * schedules an automatic slide-out after 8 seconds. A fling up, a tap on the gesture layer or a
 * tap on the panel runs the same slide-out, which cancels the timer and dismisses when the
 * animation ends. Tapping the panel also opens the chat detail screen for the role and asks the
 * main dialog queue to dismiss the sign dialog.
 */
package com.ixbevia.coslove.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.LayoutFloatingSignInChatMsgBinding
import com.ixbevia.coslove.dialogqueue.MainActivityDialogQueueManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.widget.CallRemindDialogRootLayout
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage

class SignInChatMsgDialog(context: Context, val info: ChatMsgInfo) :
    BaseDialog(context, R.style.dialog_privacy) {
    lateinit var binding: LayoutFloatingSignInChatMsgBinding
    /**
     * Main-thread handler that holds the auto-close timer, so initOutAnim can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        window.setUpDialogWindow(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mView = layoutInflater.inflate(R.layout.layout_floating_sign_in_chat_msg, null)
        setContentView(mView)

        binding = LayoutFloatingSignInChatMsgBinding.bind(mView)
        // Back presses and outside touches cannot close it; only the gestures or the timer do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.run {
            roleAvatar.loadImage(info.avatarUrl)
            roleName.text = info.nickname
            msgContent.text = info.content

            chatMsgLayout.animTranslationY(getDp2px(-119f), 0f, 150) {
                // The gesture layer becomes visible only after the entrance animation finishes.
                binding.vGesture.visibility = View.VISIBLE
                handler.postDelayed({ initOutAnim() }, 8000)
            }

            vGesture.setListener(object : CallRemindDialogRootLayout.OnFlingUpListener {
                override fun onFlingUp() {
                    initOutAnim()
                }

                override fun onClick() {
                    initOutAnim()
                }
            })

            chatMsgLayout.setOnClickListener {
                initOutAnim()
                ARouterUtils.go(
                    "/main/ChatDetailActivity",
                    Bundle().apply {
                        put("role", info.role)
                        put("nickname", info.nickname)
                        put("avatar", info.avatarUrl)
                    }
                )
                MainActivityDialogQueueManager.dismissSignDialog()
            }
        }
    }

    private fun initOutAnim() {
        // Clears the 8-second timer so that a manual close does not start a second slide-out
        // later.
        handler.removeCallbacksAndMessages(null)

        binding.chatMsgLayout.animTranslationY(0f, getDp2px(-119f), 150) {
            dismiss()
        }
    }
}
