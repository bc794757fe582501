/*
 * Handles the chat bottom bar's create button. It gathers the messages ticked in the chat list
 * and, depending on the clicked view's tag, either opens the memory capsule creation screen with
 * them or starts building a long share image. It reaches the sibling bottom-bar and message-list
 * shatters through the activity's or the fragment's shatter manager. Role details from a shatter
 * event are cached in fields and read when the capsule intent is built, so that event must arrive
 * before a click for the flags to match the role.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.ShareConfigManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.aidl.putChatMsgInfoList
import com.ixbevia.coslove.mvp.capsule.comm.CreateCapsuleForm
import com.ixbevia.coslove.mvp.capsule.create.CreateCapsuleActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.chat.dialog.LongPicShareDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import java.util.concurrent.atomic.AtomicReference

class CreateShareImageShatter : BaseChatShatter() {
    companion object {
        const val TAG = "CenterMsgShatter"
    }

    var chatBackground: String = ""
    /**
     * A value of 1 turns the capsule's open switch off; the default 0 leaves it on.
     */
    private var exclusive: Int = 0
    private var roleType = -1
    /**
     * Lazy, so the activity-scoped view model is looked up only on first use; the host activity
     * must be a ComponentActivity or the cast throws.
     */
    val viewModel: ChatBottomViewModel by lazy {
        (activity as ComponentActivity).viewModels<ChatBottomViewModel>().value
    }

    var picShareDialog: LongPicShareDialog? = null

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        val doPreCreate:(tag:String?)->Unit = doPreCreate@{tag->
            val msgShatter = getMsgShatter()
            // If the list shatter or its adapter is missing, this falls back to an empty list, so
            // the click ends below.
            val list=msgShatter?.adapter?.items?: ArrayList()
            // Only messages that are ticked and have a non-empty id count; with none, nothing is
            // reported or shown.
            val filter = list.filter { it.isSelect && !it.chatMsgId.isNullOrEmpty() }
            if (filter.isEmpty()) {
                return@doPreCreate
            }

            if (tag == "createJYJL") {
                "click".reportEvent("create_memory_capsule", "chat", null)
                /*跳转创建记忆胶囊*/
                val i = CreateCapsuleActivity.createIntent(activity)
                i.putChatMsgInfoList(filter)
                i.putExtra("role", role)
                i.putExtra("nickname", nickname)
                i.putExtra("avatar", avatar)
                // For example, exclusive 1 gives false, while 0 or no role info yet gives true.
                i.putExtra("isOpenSwitch", exclusive != 1)
                i.putExtra("createCapsuleForm", CreateCapsuleForm.Normal)
                activity.startActivity(i)
                // Tells the other shatters to update their selection state once the capsule screen
                // is launched.
                sendShatterEvent("KEY_UPDATE_SELECT_STATE",SelectState(false,true,""))

                KLog.i(TAG, "==转跳记忆胶囊==")
            } else {
                /*制作长图*/
                reportEvent("click","long_photo_click","chat",arrayOf("item_id",role,
                    "item_name",nickname))

                val dialog = ChatLoadingDialog(activity, "生成中…", callback = CreateShareImageShatterInitViewProDialogClosure1x1)
                dialog.show()
                val activity1 = activity as? ChatDetailActivity
                // 仅在聊天详情页中取长图布局
                val picLayout = AtomicReference(activity1?.binding?.longPicLayout)
                val picGroup = AtomicReference(activity1?.binding?.longPicGroup)
                // The share config check runs only when both long-image views exist, which is only
                // in the chat detail screen.
                if (picLayout.get() != null && picGroup.get() != null) {
                    ShareConfigManager.checkForShareConfig(
                        lifecycleScope,
                        role,
                        "chat",
                        CreateShareImageShatterInitViewClosure1x1(this, picLayout, picGroup, filter, dialog)
                    )
                }

            }
        }
        binding?.inputView?.binding?.btnCreateImage?.clickWithTrigger {
            // The button's tag picks the branch; a missing or non-String tag becomes null and
            // leads to the long image path.
            doPreCreate(it.tag as? String?)
        }
    }


    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        //更新角色信息
        if (key == "KEY_UPDATE_ROLE_INFO" && data != null) {
            // Unchecked cast: any other non-null payload for this key throws ClassCastException.
            val roleInfo = data as RoleInfo
            exclusive = roleInfo.exclusive.orDef()
            chatBackground = roleInfo.background ?: ""
            roleType = roleInfo.type.orDef(-1)
        }
    }

    /**
     * Resolved again on every access, from the activity's manager when there is no fragment, else
     * from the fragment's; null if the bottom shatter isn't registered.
     */
    private val binding: ShatterChatBottomBinding?
        get() {
            val shatter: AIChatBottomShatter?
            if (fragment == null) {
                shatter = shatterManager?.getShatter(AIChatBottomShatter::class.java)

            } else {
                shatter = shatterManagerFragment?.getShatter(AIChatBottomShatter::class.java)

            }
            return shatter?.getBinding()
        }

    /**
     * Uses the same activity-or-fragment lookup as the binding getter, returning null when the
     * list shatter isn't registered.
     */
    private fun getMsgShatter(): AIChatRecycleViewShatter? {
        val shatter: AIChatRecycleViewShatter?
        if (fragment == null) {
            shatter = shatterManager?.getShatter(AIChatRecycleViewShatter::class.java)

        } else {
            shatter = shatterManagerFragment?.getShatter(AIChatRecycleViewShatter::class.java)

        }
        return shatter
    }

}
